package com.sytenix.internal.jni;

public enum CoreMapServiceImageFormat {
    // Image format to use when an image is requested.

    /**
     * Unknown image format
     */
    UNKNOWN(-1),

    /**
     * Default image format
     */
    DEFAULT(0),

    /**
     * PNG format
     */
    PNG(1),

    /**
     * PNG format, 8-bit palette
     */
    PNG8(2),

    /**
     * PNG format, 24-bit true color
     */
    PNG24(3),

    /**
     * PNG format, 24-bit true color + transparency
     */
    PNG32(4),

    /**
     * JPEG format
     */
    JPG(5),

    /**
     * JPEG when no transparency; otherwise PNG format
     */
    JPGPNG(6),

    /**
     * BMP format
     */
    BMP(7),

    /**
     * GIF format
     */
    GIF(8),

    /**
     * TIFF format
     */
    TIFF(9);

    /**
     * This is the integer that getValue returns and that fromValue matches.
     */
    private final int mValue;

    private CoreMapServiceImageFormat(int value) {
    mValue = value;
  }

  /**
   * The lookup scans the constants in order. -1 gives UNKNOWN, while a value with no constant,
   * such as 10, throws UnsupportedOperationException.
   */
  public static CoreMapServiceImageFormat fromValue(int value) {
    CoreMapServiceImageFormat instance = null;
    for (CoreMapServiceImageFormat item : CoreMapServiceImageFormat.values()) {
      if (value == item.mValue) {
        instance = item;
        break;
      }
    }
    if (instance == null) {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreMapServiceImageFormat.values()");
    }
    return instance;
  }

  public int getValue() {
    return mValue;
  }
}
