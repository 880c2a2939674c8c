package com.sytenix.internal.jni;

/**
 * Constants carry the native integer codes. NONE is -1, so use getValue rather than ordinal.
 */
public enum CorePansharpenType {
  /**
   * No pan-sharpening is used.
   */
  NONE(-1),
  /**
   * IHS (intensity-hue-saturation) method.
   */
  IHS(0),
  BROVEY(1),
  MEAN(2),
  /**
   * A pan-sharpening method developed by Esri.
   */
  ESRI(3),
  /**
   * The GramSchmidt pan-sharpening method.
   */
  GRAMSCHMIDT(4);

  CorePansharpenType(int value) {
    mValue = value;
  }

  private final int mValue;

  /**
   * Linear search over all constants. It never returns null and throws for an unknown code.
   */
  public static CorePansharpenType fromValue(int value) {
    CorePansharpenType result = null;
    for (CorePansharpenType e: CorePansharpenType.values()) {
      if (value == e.mValue) {
        result = e;
        break;
      }
    }

    if (result != null) {
      return result;
    } else {
      throw new UnsupportedOperationException("Value " + value + " not found in CorePansharpenType.values()");
    }
  }

  public int getValue() {
    return mValue;
  }


}
