package com.sytenix.internal.jni;

/**
 * Define options for how the features are queried.
 */
public enum CoreGenerateLayerQueryOption {
  /**
   * Will return all the features.
   */
  ALL(0),

  /**
   * Will return no features.
   */
  NONE(1),

  /**
   * Will only return the features that match the filtering parameters.
   */
  USEFILTER(2),;

  /**
   * The integer exchanged with native code in place of the constant.
   */
  private final int mValue;

  private CoreGenerateLayerQueryOption(int enumValue) {
    mValue = enumValue;
  }

  /**
   * Linear scan over the three constants. For example, 2 gives USEFILTER, while 3 throws
   * UnsupportedOperationException instead of returning null.
   */
  public static CoreGenerateLayerQueryOption fromValue(int value) {
    CoreGenerateLayerQueryOption enumInstance = null;
    for (CoreGenerateLayerQueryOption enumType : CoreGenerateLayerQueryOption.values()) {
      if (value == enumType.getValue()) {
        enumInstance = enumType;
        break;
      }
    }
    if (enumInstance == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGenerateLayerQueryOption.values()");
    }
    return enumInstance;
  }

  public int getValue() {
    return mValue;
  }
}
