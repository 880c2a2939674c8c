package com.sytenix.internal.jni;

public enum CoreMapSourceType {
    // Enumerates sources of the map

    /**
     * The map data source is a web map
     */
    WEBMAP(0),

    /**
     * The map source is a mobile map package
     */
    MOBILEMAPPACKAGE(1);

    private final int mValue;

    private CoreMapSourceType(int value) {
    mValue = value;
  }

  /**
   * Only 0 and 1 have constants. Any other value throws UnsupportedOperationException, not null.
   */
  public static CoreMapSourceType fromValue(int value) {
    CoreMapSourceType instance = null;
    for (CoreMapSourceType item : CoreMapSourceType.values()) {
      if (value == item.mValue) {
        instance = item;
        break;
      }
    }
    if (instance == null) {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreMapSourceType.values()");
    }
    return instance;
  }

  public int getValue() {
    return mValue;
  }
}
