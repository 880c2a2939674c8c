package com.sytenix.internal.jni;

/**
 * Defines the various types of KML elements that are available.
 */
public enum CoreKMLNodeType {
  /**
   * KML node type has not been determined.
   */
  UNKNOWN(-1),
  /**
   * KML document, which is the root container element.
   */
  KMLDOCUMENT(0),
  /**
   * Contains other KML nodes at any level, which includes other folders.
   */
  KMLFOLDER(1),
  /**
   * Lookup is by these int values, not by declaration order, so the numbers must match what native
   * code returns.
   */
  KMLNETWORKLINK(2),
  KMLPLACEMARK(3),
  /**
   * Contains a link to a raster image.
   */
  KMLPHOTOOVERLAY(4),
  /**
   * Contains a link to a raster image and geographic information about the image.
   */
  KMLGROUNDOVERLAY(5),
  /**
   * Contains a link to a raster image and screen information about the image.
   */
  KMLSCREENOVERLAY(6),
  /**
   * Contains a gx:Playlist, an animation sequence that makes playing a sequence of viewpoints possible.
   */
  KMLTOUR(7);

  private final int mValue;

  CoreKMLNodeType(int value) {
    mValue = value;
  }

  /**
   * Converts an int value to CoreKMLNodeType.
   */
  public static CoreKMLNodeType fromValue(int value) {
    // Linear scan over all constants. -1 maps to UNKNOWN. Any value with no matching constant
    // throws rather than returning null.
    CoreKMLNodeType result = null;
    for(CoreKMLNodeType item: CoreKMLNodeType.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLNodeType.values()");
    }
    else {
      return result;
    }
  }

  public int getValue() {
    return mValue;
  }
}
