/*
 * Pairs two tile download options with the integers 0 and 1 that cross the native boundary.
 */
package com.sytenix.internal.jni;

public enum CoreEsriVectorTilesDownloadOption {
  USEORIGINALSERVICE(0),
  USEREDUCEDFONTSSERVICE(1);

  private final int mValue;

  CoreEsriVectorTilesDownloadOption(int value) {
    mValue = value;
  }

  /**
   * fromValue(1) returns USEREDUCEDFONTSSERVICE. Any value other than 0 or 1 throws
   * UnsupportedOperationException.
   */
  public static CoreEsriVectorTilesDownloadOption fromValue(int value) {
    CoreEsriVectorTilesDownloadOption mangledEnum = null;
    for (CoreEsriVectorTilesDownloadOption v : values()) {
      if (value == v.mValue) {
        mangledEnum = v;
        break;
      }
    }
    if (mangledEnum == null) {
      throw new UnsupportedOperationException("Value " + value
        + " not found in CoreEsriVectorTilesDownloadOption.values()");
    } else {
      return mangledEnum;
    }
  }

  public int getValue() {
    return mValue;
  }
}
