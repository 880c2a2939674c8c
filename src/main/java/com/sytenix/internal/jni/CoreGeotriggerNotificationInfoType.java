/*
 * Converts native notification info type codes to Java constants. The single constant, code 0, is
 * what createFromHandle in CoreGeotriggerNotificationInfo switches on to choose its subclass.
 */
package com.sytenix.internal.jni;

public enum CoreGeotriggerNotificationInfoType {
  FENCEGEOTRIGGERNOTIFICATIONINFO(0);

  private final int mValue;

  CoreGeotriggerNotificationInfoType(int value) {
    mValue = value;
  }

  /**
   * Only code 0 matches; any other code, such as 1, throws UnsupportedOperationException.
   */
  public static CoreGeotriggerNotificationInfoType fromValue(int value) {
    CoreGeotriggerNotificationInfoType enumObj = null;
    for (CoreGeotriggerNotificationInfoType e : CoreGeotriggerNotificationInfoType.values()) {
      if (value == e.mValue) {
        enumObj = e;
        break;
      }
    }

    if (enumObj == null) {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreGeotriggerNotificationInfoType.values()");
    }

    return enumObj;
  }

  public int getValue() {
    return mValue;
  }
}
