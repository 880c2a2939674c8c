package com.sytenix.internal.jni;

/**
 * This enumeration defines the possible marker styles.
 * */
public enum CoreSimpleMarkerSceneSymbolStyle {
  /**
   * A cone symbol.
   * */
  CONE(0),
  /**
   * A cube symbol.
   * */
  CUBE(1),
  /**
   * A cylinder symbol.
   * */
  CYLINDER(2),
  /**
   * A diamond symbol.
   * */
  DIAMOND(3),
  /**
   * A sphere symbol.
   * */
  SPHERE(4),
  /**
   * A tetrahedron symbol.
   * */
  TETRAHEDRON(5);

  /**
   * Numbers exchanged with native code by the style getter and setter, so they must match it.
   */
  private final int mValue;

  private CoreSimpleMarkerSceneSymbolStyle(int value) {
    this.mValue = value;
  }

  /**
   * Never returns null. The constants cover 0 to 5, so fromValue(6) throws
   * UnsupportedOperationException.
   */
  public static CoreSimpleMarkerSceneSymbolStyle fromValue(int value) {
    CoreSimpleMarkerSceneSymbolStyle result = null;
    for (CoreSimpleMarkerSceneSymbolStyle item : CoreSimpleMarkerSceneSymbolStyle.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value
          + " not found in CoreSimpleMarkerSceneSymbolStyle.values()");
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
