package com.sytenix.internal.jni;

/**
 * Simple marker scene symbol.
 * */
public class CoreSimpleMarkerSceneSymbol extends CoreMarkerSceneSymbol {
  /**
   * Returns null for a zero handle, which every static shape factory below relies on. The default
   * constructor's native object is destroyed before the given handle replaces it.
   */
  public static CoreSimpleMarkerSceneSymbol createCoreSimpleMarkerSceneSymbolFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreSimpleMarkerSceneSymbol instance = new CoreSimpleMarkerSceneSymbol();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreate();

  /**
   * Constructs a default CoreSimpleMarkerSceneSymbol instance.
   * */
  public CoreSimpleMarkerSceneSymbol() {
    this.mHandle = nativeCreate();
  }

  private static native long nativeCreateWithStyleColorWidthHeightDepthAnchorPosition(int style, long color,
      double width, double height, double depth, int anchorPosition);

  /**
   * Constructs CoreSimpleMarkerSceneSymbol instance with the provided symbol style, color, width
   * height, depth, and anchor.
   * */
  public CoreSimpleMarkerSceneSymbol(CoreSimpleMarkerSceneSymbolStyle style, CoreColor color,
      double width, double height, double depth, CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null style or anchorPosition throws NullPointerException. A null color is sent as handle
    // 0, and sizes are passed without range checks.
    this.mHandle = nativeCreateWithStyleColorWidthHeightDepthAnchorPosition(style.getValue(),
        (color != null ? color.getHandle() : 0L), width, height, depth, anchorPosition.getValue());
  }

  private static native int nativeGetStyle(long mHandle);

  public CoreSimpleMarkerSceneSymbolStyle getStyle() {
    // Throws UnsupportedOperationException if native code reports a style number outside
    // CoreSimpleMarkerSceneSymbolStyle.
    return CoreSimpleMarkerSceneSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  private static native void nativeSetStyle(long mHandle, int style);

  public void setStyle(CoreSimpleMarkerSceneSymbolStyle value) {
    nativeSetStyle(getHandle(), value.getValue());
  }

  private static native long nativeConeWithColorDiameterHeight(long color, double diameter, double height);

  /**
   * Creates a new marker scene symbol with a cone style and the given diameter and height.
   * */
  public static CoreSimpleMarkerSceneSymbol coneWithColorDiameterHeight(CoreColor coreColor,
      double diameter, double height) {
    // Goes through createCoreSimpleMarkerSceneSymbolFromHandle, so it returns null when native
    // code returns handle 0. Each call also creates and destroys a default native object first.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeConeWithColorDiameterHeight((coreColor != null ? coreColor
        .getHandle() : 0L), diameter, height));
  }

  private static native long nativeConeWithColorDiameterHeightAnchorPosition(long color, double diameter,
      double height, int anchorPosition);

  /**
   * Creates a new marker scene symbol with a cone style and the given diameter, height, and
   * anchor position.
   * */
  public static CoreSimpleMarkerSceneSymbol coneWithColorDiameterHeightAnchorPosition(
      CoreColor coreColor, double diameter, double height,
      CoreSceneSymbolAnchorPosition anchorPosition) {
    // Same as the plain cone factory plus an anchor. A null anchorPosition throws
    // NullPointerException before native code runs.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeConeWithColorDiameterHeightAnchorPosition((coreColor != null ? coreColor
        .getHandle() : 0L), diameter, height, anchorPosition.getValue()));
  }

  private static native long nativeCubeWithColorSize(long color, double size);

  /**
   * Creates a new marker scene symbol with a cube style and the given size.
   * */
  public static CoreSimpleMarkerSceneSymbol cubeWithColorSize(CoreColor coreColor, double size) {
    // A cube takes a single size and no separate height. Null is returned when native code returns
    // handle 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCubeWithColorSize((coreColor != null ? coreColor
        .getHandle() : 0L), size));
  }

  private static native long nativeCubeWithColorSizeAnchorPosition(long color, double size, int anchorPosition);

  /**
   * Creates a new marker scene symbol with a cube style and the given size and anchor position.
   * */
  public static CoreSimpleMarkerSceneSymbol cubeWithColorSizeAnchorPosition(CoreColor coreColor,
      double size, CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null anchorPosition throws NullPointerException. A null color is sent as handle 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCubeWithColorSizeAnchorPosition((coreColor != null ? coreColor
        .getHandle() : 0L), size, anchorPosition.getValue()));
  }

  private static native long nativeCylinderWithColorDiameterHeight(long color, double diameter, double height);

  /**
   * Creates a new marker scene symbol with a cylinder style and the given diameter and height.
   * */
  public static CoreSimpleMarkerSceneSymbol cylinderWithColorDiameterHeight(CoreColor coreColor,
      double diameter, double height) {
    // Diameter and height are passed unchecked. Null is returned when native code returns handle
    // 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCylinderWithColorDiameterHeight((coreColor != null ? coreColor
        .getHandle() : 0L), diameter, height));
  }

  private static native long nativeCylinderWithColorDiameterHeightAnchorPosition(long color, double diameter,
      double height, int anchorPosition);

  /**
   * Creates a new marker scene symbol with a cylinder style and the given diameter, height, and
   * anchor position.
   * */
  public static CoreSimpleMarkerSceneSymbol cylinderWithColorDiameterHeightAnchorPosition(
      CoreColor coreColor, double diameter, double height,
      CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null anchorPosition throws NullPointerException before the native call.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeCylinderWithColorDiameterHeightAnchorPosition((coreColor != null ? coreColor
        .getHandle() : 0L), diameter, height, anchorPosition.getValue()));
  }

  private static native long nativeDiamondWithColorSizeHeight(long color, double size, double height);

  /**
   * Creates a new marker scene symbol with a diamond style and the given size and height.
   * */
  public static CoreSimpleMarkerSceneSymbol diamondWithColorSizeHeight(CoreColor coreColor,
      double size, double height) {
    // A diamond takes a size plus a height. Null is returned when native code returns handle 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeDiamondWithColorSizeHeight((coreColor != null ? coreColor
        .getHandle() : 0L), size, height));
  }

  private static native long nativeDiamondWithColorSizeHeightAnchorPosition(long color, double size,
      double height, int anchorPosition);

  /**
   * Creates a new marker scene symbol with a diamond style and the given size, height, and
   * anchor position.
   * */
  public static CoreSimpleMarkerSceneSymbol diamondWithColorSizeHeightAnchorPosition(
      CoreColor coreColor, double size, double height, CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null anchorPosition throws NullPointerException. A null color is sent as handle 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeDiamondWithColorSizeHeightAnchorPosition((coreColor != null ? coreColor
        .getHandle() : 0L), size, height, anchorPosition.getValue()));
  }

  private static native long nativeSphereWithColorDiameter(long color, double diameter);

  /**
   * Creates a new marker scene symbol with a sphere style and the given diameter.
   * */
  public static CoreSimpleMarkerSceneSymbol sphereWithColorDiameter(CoreColor coreColor,
      double diameter) {
    // A sphere takes only a diameter, with no height argument. Null is returned when native code
    // returns handle 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeSphereWithColorDiameter((coreColor != null ? coreColor
        .getHandle() : 0L), diameter));
  }

  private static native long nativeSphereWithColorDiameterAnchorPosition(long color, double diameter,
      int anchorPosition);

  /**
   * Creates a new marker scene symbol with a sphere style and the given diameter and anchor
   * position.
   * */
  public static CoreSimpleMarkerSceneSymbol sphereWithColorDiameterAnchorPosition(
      CoreColor coreColor, double diameter, CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null anchorPosition throws NullPointerException before the native call.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeSphereWithColorDiameterAnchorPosition((coreColor != null ? coreColor
        .getHandle() : 0L), diameter, anchorPosition.getValue()));
  }

  private static native long nativeTetrahedronWithColorSizeHeight(long color, double size, double height);

  /**
   * Creates a new marker scene symbol with a tetrahedron style and the given size and height.
   * */
  public static CoreSimpleMarkerSceneSymbol tetrahedronWithColorSizeHeight(CoreColor coreColor,
      double size, double height) {
    // A tetrahedron takes a size plus a height. Null is returned when native code returns handle
    // 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeTetrahedronWithColorSizeHeight((coreColor != null ? coreColor
        .getHandle() : 0L), size, height));
  }

  private static native long nativeTetrahedronWithColorSizeHeightAnchorPosition(long color, double size,
      double height, int anchorPosition);

  /**
   * Creates a new marker scene symbol with a tetrahedron style and the given size, height, and
   * anchor position.
   * */
  public static CoreSimpleMarkerSceneSymbol tetrahedronWithColorSizeHeightAnchorPosition(
      CoreColor coreColor, double size, double height, CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null anchorPosition throws NullPointerException. A null color is sent as handle 0.
    return createCoreSimpleMarkerSceneSymbolFromHandle(nativeTetrahedronWithColorSizeHeightAnchorPosition((coreColor != null ? coreColor
        .getHandle() : 0L), size, height, anchorPosition.getValue()));
  }
}
