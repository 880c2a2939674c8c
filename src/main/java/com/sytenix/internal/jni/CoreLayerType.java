/*
 * Maps the integer codes of layer kinds to enum constants and back: each constant stores its code,
 * getValue returns it, and fromValue scans the constants for a match.
 */
package com.sytenix.internal.jni;

public enum CoreLayerType  {
  /**
   * Codes are -1 and then 1 to 27 with no gaps; no constant has 0, so fromValue(0) throws.
   */
  UNKNOWNLAYER(-1), IMAGETILEDLAYER(1), SERVICEIMAGETILEDLAYER(2), ARCGISMAPIMAGELAYER(3), ARCGISTILEDLAYER(4), FEATURECOLLECTIONLAYER(5), FEATURELAYER(6), KMLLAYER(7), BINGMAPLAYER(8), RASTERLAYER(9), UNSUPPORTEDLAYER(10), MOBILEBASEMAPLAYER(11), ARCGISVECTORTILEDLAYER(12), ARCGISSCENELAYER(13), WMTSLAYER(14), OPENSTREETMAPLAYER(15), WEBTILEDLAYER(16), BINGMAPSLAYER(17), ENCLAYER(18), WMSLAYER(19), INTEGRATEDMESHLAYER(20), POINTCLOUDLAYER(21), GROUPLAYER(22), ANNOTATIONLAYER(23), SUBTYPEFEATURELAYER(24), DIMENSIONLAYER(25), DYNAMICENTITYLAYER(26), OGC3DTILESLAYER(27);

  private final int mValue;

  CoreLayerType(int value) {
    mValue = value;
  }

  /**
   * Converts an int to the corresponding Core type.
   *
   * @param value input int value
   * @return CoreLayerType
   */
  public static CoreLayerType fromValue(int value) {
    CoreLayerType coreLayerType = null;
    // The codes are distinct, so at most one constant can match.
    for (CoreLayerType v : CoreLayerType.values()) {
      if (value == v.mValue) {
        coreLayerType = v;
        break;
      }
    }

    // Unknown codes throw instead of returning null; for example, fromValue(28) fails with "Value
    // 28 not found in CoreLayerType.values()".
    if (coreLayerType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreLayerType.values()");
    }
    return coreLayerType;
  }

  /**
   * Returns the int value.
   *
   * @return int value
   */
  public int getValue() {
    return mValue;
  }
}
