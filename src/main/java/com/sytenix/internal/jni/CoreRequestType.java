/*
 * Maps native request type codes to constants; CoreRequest.createFromHandle uses them to choose
 * which wrapper subclass to build.
 */
package com.sytenix.internal.jni;

public enum CoreRequestType {
  UNKNOWN(-1),
  JSONREQUEST(0),
  TILEREQUEST(1),
  IMAGEREQUEST(2),
  JOBREQUEST(3),
  FILEREQUEST(4),
  SCENEREQUEST(5),
  SERVICEREQUEST(6),
  RASTERREQUEST(7),
  /**
   * The codes are not contiguous: 8 and 9 have no constant, so fromValue(8) throws.
   */
  REQUEST(10);

  private final int mValue;

  private CoreRequestType(int value)
  {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

// Convert int to enum
  public static CoreRequestType fromValue (int value) {

    CoreRequestType enumValue = null;
    for(CoreRequestType current : CoreRequestType.values())
    {
      if(value == current.getValue())
      {
        enumValue = current;
        break;
      }
    }

    // UNKNOWN is a real constant for -1, so only codes outside the listed set reach this throw.
    if(enumValue == null) {
      throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreRequestType.values()");
    }

    return enumValue;
  }
}
