/*
 * Maps the native integer outcome of a nearest-neighbor search to an enum constant, and back
 * through getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityNearestNeighborResult {
  /**
   * Not applicable.
   * */
  NOTAPPLICABLE(0),
  /**
   * All requested neighbors were found.
   * */
  ALLREQUESTEDNEIGHBORSFOUND(1),
  /**
   * Fewer neighbors than requested were found.
   * */
  FEWERNEIGHBORSFOUND(2);

  private final int mValue;
  private CoreUtilityNearestNeighborResult(int value) {
    mValue = value;
  }
  public int getValue() {
    return mValue;
  }
  /**
   * Searches values() linearly, so fromValue(2) returns FEWERNEIGHBORSFOUND. A value outside 0 to
   * 2, such as 3, throws UnsupportedOperationException instead of returning null.
   */
  public static CoreUtilityNearestNeighborResult fromValue(int value) {
    CoreUtilityNearestNeighborResult result = null;
    for (CoreUtilityNearestNeighborResult e : values()) {
      if (value == e.getValue()) {
        result = e;
        break;
      }
    }
    if (result != null) {
      return result;
    } else {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityNearestNeighborResult.values()");
    }
  }
}
