/*
 * Maps the native renderer type codes 0 to 5 to constants. fromValue searches values() linearly
 * and throws UnsupportedOperationException for any code without a constant, for example 6.
 */
package com.sytenix.internal.jni;

public enum CoreRasterRendererType {

  RASTERRENDERER(0),
  BLENDRENDERER(1),
  COLORMAPRENDERER(2),
  HILLSHADERENDERER(3),
  RGBRENDERER(4),
  STRETCHRENDERER(5);

  private final int mValue;

  private CoreRasterRendererType(int value) {
    mValue = value;
  }

  public static CoreRasterRendererType fromValue(int value) {
    CoreRasterRendererType entryValue = null;
    for (CoreRasterRendererType entry : CoreRasterRendererType.values()) {
      if (value == entry.getValue()) {
        entryValue = entry;
        break;
      }
    }
    if (entryValue == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreRasterRendererType.values()");
    }
    return entryValue;
  }

  /**
   * The code native code uses for this type.
   */
  public int getValue() {
    return mValue;
  }
}
