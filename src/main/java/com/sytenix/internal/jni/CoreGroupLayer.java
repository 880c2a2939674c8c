package com.sytenix.internal.jni;

/**
 * A layer that contains other layers.
 */
public class CoreGroupLayer extends CoreLayer
{
  /**
   * Takes ownership of the handle. A zero handle returns null. A native object created by the
   * superclass constructor is destroyed first so it does not leak.
   */
  public static CoreGroupLayer createCoreGroupLayerFromHandle(
     long handle) {
     if (handle != 0) {
       CoreGroupLayer coreGroupLayer = new CoreGroupLayer();
       if (coreGroupLayer.mHandle != 0)
         nativeDestroy(coreGroupLayer.mHandle);
       coreGroupLayer.mHandle = handle;
       return coreGroupLayer;
     } else
       return null;
  }

  /**
   * Constructs an empty CoreGroupLayer object.
   */
  public CoreGroupLayer() {
    // Creates a new native group layer with no sublayers.
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  /**
   * Constructs an CoreGroupLayer with layers in a vector.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreGroupLayer(CoreVector layers) {
    // A null vector is passed to native code as handle 0.
    mHandle = nativeCreateWithLayers(layers != null ? layers.getHandle() : 0);
  }

  private static native long nativeCreateWithLayers(long layersHandle);

  /**
   * Gets the sublayers managed by this group layer.
   */
  public CoreVector getLayers() {
    // Each call returns a new wrapper around the returned handle.
    return CoreVector.createCoreVectorFromHandle(nativeGetLayers(getHandle()));
  }

  private static native long nativeGetLayers(long handle);

  /**
   * Sets the sublayers managed by this group layer.
   */
  public void setLayers(CoreVector layers) {
    // A null vector is passed to native code as handle 0.
    nativeSetLayers(getHandle(), layers != null ? layers.getHandle() : 0);
  }

  private static native void nativeSetLayers(long handle, long layersHandle);

  /**
   * Gets whether or not to show child layers in the legend or not.
   */
  @SuppressWarnings("WeakerAccess")
  public boolean getShowChildrenInLegend() {
    return nativeGetShowChildrenInLegend(getHandle());
  }

  private static native boolean nativeGetShowChildrenInLegend(long handle);

  /**
   * Sets whether or not to show child layers in the legend or not.
   */
  @SuppressWarnings("WeakerAccess")
  public void setShowChildrenInLegend(boolean showChildrenInLegend) {
    nativeSetShowChildrenInLegend(getHandle(), showChildrenInLegend);
  }

  private static native void nativeSetShowChildrenInLegend(long handle,
     boolean showChildrenInLegend);

  /**
   * Gets the VisibilityMode which controls how the group layer and its sublayers are shown.
   */
  public CoreGroupVisibilityMode getVisibilityMode() {
    // A code with no matching CoreGroupVisibilityMode constant throws
    // UnsupportedOperationException.
    return CoreGroupVisibilityMode.fromValue(nativeGetVisibilityMode(getHandle()));
  }

  private static native int nativeGetVisibilityMode(long handle);

  /**
   * Sets the VisibilityMode which controls how the group layer and its sublayers are shown.
   */
  public void setVisibilityMode(CoreGroupVisibilityMode visibilityMode) {
    // visibilityMode must not be null. A null value throws NullPointerException.
    nativeSetVisibilityMode(getHandle(), visibilityMode.getValue());
  }

  private static native void nativeSetVisibilityMode(long handle,
     int visibilityMode);
}
