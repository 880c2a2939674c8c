package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Native wrapper for an overlay that displays graphics in a GeoView.
 */
public class CoreGraphicsOverlay
implements Closeable, CoreInstanceId, CorePopupSource, CoreSnapSource
{
  /**
   * Handle of the native overlay this wrapper owns. Zero means there is no native object, either
   * because none was ever set or because the wrapper has been disposed.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Caches the native instance id after the first lookup. It is volatile so that other threads see
   * the cached value.
   */
  private volatile Long mInstanceId;

  /**
   * Makes sure the native object is destroyed at most once, even when close, dispose and the
   * finalizer all run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Wraps an existing native handle and takes ownership of it, so disposing the result destroys
   * that handle. A zero handle returns null rather than an empty wrapper.
   */
  public static CoreGraphicsOverlay createCoreGraphicsOverlayFromHandle(
     long handle) {
     if (handle != 0) {
       CoreGraphicsOverlay coreGraphicsOverlay = new CoreGraphicsOverlay();
       // The public constructor has already created a native object. It is destroyed here so it
       // does not leak when it is replaced by the adopted handle.
       if (coreGraphicsOverlay.mHandle != 0)
         nativeDestroy(coreGraphicsOverlay.mHandle);
       coreGraphicsOverlay.mHandle = handle;
       return coreGraphicsOverlay;
     } else
       return null;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreGraphicsOverlay(){
    // Creates a new native overlay owned by this wrapper until it is disposed.
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  /**
   * The combined extent of all the graphics in the GraphicsOverlay.
   */
  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  private static native long nativeGetExtent(long handle);

  /**
   * The feature reduction applied to the graphics overlay.
   */
  public CoreFeatureReduction getFeatureReduction() {
    return CoreFeatureReduction.createFromHandle(nativeGetFeatureReduction(getHandle()));
  }

  private static native long nativeGetFeatureReduction(long handle);

  /**
   * The feature reduction applied to the graphics overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public void setFeatureReduction(CoreFeatureReduction featureReduction) {
    // A null feature reduction is passed to native code as handle 0. The same convention is used
    // by every setter below that takes a wrapper.
    nativeSetFeatureReduction(getHandle(), featureReduction != null ? featureReduction.getHandle() : 0);
  }

  private static native void nativeSetFeatureReduction(long handle, long featureReductionHandle);

  /**
   * Gets a vector of the graphics in this GraphicsOverlay.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreVector getGraphics() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGraphics(getHandle()));
  }

  private static native long nativeGetGraphics(long handle);

  /**
   * Sets the graphics in this GraphicsOverlay.
   */
  @SuppressWarnings("WeakerAccess")
  public void setGraphics(CoreVector graphics) {
    nativeSetGraphics(getHandle(), graphics != null ? graphics.getHandle() : 0);
  }

  private static native void nativeSetGraphics(long handle, long graphicsHandle);

  /**
   * ID associated with this graphic overlay.
   */
  public String getId() {
    // The id comes back as raw bytes. It is decoded as UTF-8 explicitly so that the platform
    // default charset cannot change the result, and a null result stays null.
    byte[] result = nativeGetId(getHandle());
    if (result != null) {
      return new String(result, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native byte[] nativeGetId(long handle);

  /**
   * ID associated with this graphic overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public void setId(String id) {
    // The id is passed as a Java String, although the getter returns bytes.
    nativeSetId(getHandle(), id);
  }

  private static native void nativeSetId(long handle, String idTextHandle);

  @Override
  public Long getInstanceId() {
    // The check and the store are not atomic, so concurrent first calls may each query native
    // code. Once cached, the id is returned without touching the handle, even after dispose.
    if (mInstanceId == null)
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    return mInstanceId;
  }

  private static native long nativeGetInstanceId(long handle);

  /**
   * Whether the graphics overlay is enabled for popups.
   */
  @SuppressWarnings("WeakerAccess")
  public boolean getIsPopupEnabled() {
    return nativeGetIsPopupEnabled(getHandle());
  }

  private static native boolean nativeGetIsPopupEnabled(long handle);

  /**
   * Whether the graphics overlay is enabled for popups.
   */
  @SuppressWarnings("WeakerAccess")
  public void setIsPopupEnabled(boolean isPopupEnabled) {
    nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
  }

  private static native void nativeSetIsPopupEnabled(long handle, boolean isPopupEnabled);

  /**
   * Whether the graphics overlay is visible.
   */
  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  private static native boolean nativeGetIsVisible(long handle);

  /**
   * Whether the graphics overlay is visible.
   */
  @SuppressWarnings("WeakerAccess")
  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  private static native void nativeSetIsVisible(long handle, boolean isVisible);

  /**
   * A vector of label definitions for display.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreVector getLabelDefinitions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
  }

  private static native long nativeGetLabelDefinitions(long handle);

  /**
   * A vector of label definitions for display.
   */
  @SuppressWarnings("WeakerAccess")
  public void setLabelDefinitions(CoreVector labelDefinitions) {
    nativeSetLabelDefinitions(getHandle(), labelDefinitions != null ? labelDefinitions.getHandle() : 0);
  }

  private static native void nativeSetLabelDefinitions(long handle, long labelDefinitionsHandle);

  /**
   * Whether labels are enabled.
   */
  @SuppressWarnings("WeakerAccess")
  public boolean getLabelsEnabled() {
    return nativeGetLabelsEnabled(getHandle());
  }

  private static native boolean nativeGetLabelsEnabled(long handle);

  /**
   * Whether labels are enabled.
   */
  @SuppressWarnings("WeakerAccess")
  public void setLabelsEnabled(boolean labelsEnabled) {
    nativeSetLabelsEnabled(getHandle(), labelsEnabled);
  }

  private static native void nativeSetLabelsEnabled(long handle, boolean labelsEnabled);

  /**
   * The maximum scale at which graphics will be drawn.
   */
  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  private static native double nativeGetMaxScale(long handle);

  /**
   * The maximum scale at which graphics will be drawn.
   */
  @SuppressWarnings("WeakerAccess")
  public void setMaxScale(double maxScale) {
    nativeSetMaxScale(getHandle(), maxScale);
  }

  private static native void nativeSetMaxScale(long handle, double maxScale);

  /**
   * The minimum scale at which graphics will be drawn.
   */
  @SuppressWarnings("WeakerAccess")
  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  private static native double nativeGetMinScale(long handle);

  /**
   * The minimum scale at which graphics will be drawn.
   */
  @SuppressWarnings("WeakerAccess")
  public void setMinScale(double minScale) {
    nativeSetMinScale(getHandle(), minScale);
  }

  private static native void nativeSetMinScale(long handle, double minScale);

  /**
   * The opacity for the graphics overlay.
   */
  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  private static native float nativeGetOpacity(long handle);

  /**
   * The opacity for the graphics overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public void setOpacity(float opacity) {
    nativeSetOpacity(getHandle(), opacity);
  }

  private static native void nativeSetOpacity(long handle, float opacity);

  /**
   * The popup definition used for popups displayed for the graphics overlay.
   */
  @Override
  public CorePopupDefinition getPopupDefinition() {
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
  }

  private static native long nativeGetPopupDefinition(long handle);

  /**
   * The popup definition used for popups displayed for the graphics overlay.
   */
  @Override
  public void setPopupDefinition(CorePopupDefinition popupDefinition) {
    nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
  }

  private static native void nativeSetPopupDefinition(long handle, long popupDefinitionHandle);

  /**
   * Returns the rendering mode of the graphics overlay. The rendering mode determines how the graphics are displayed.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreGraphicsRenderingMode getRenderingMode()
  {
    // An integer that matches no CoreGraphicsRenderingMode constant throws
    // UnsupportedOperationException.
    return CoreGraphicsRenderingMode.fromValue(nativeGetRenderingMode(getHandle()));
  }

  private static native int nativeGetRenderingMode(long handle);

  /**
   * Sets the rendering mode of the graphics overlay. The rendering mode determines how the graphics are displayed.
   */
  public void setRenderingMode(CoreGraphicsRenderingMode renderingMode)
  {
    // renderingMode must not be null. A null value throws NullPointerException.
    nativeSetRenderingMode(getHandle(), renderingMode.getValue());
  }

  private static native void nativeSetRenderingMode(long handle, int renderingMode);

  /**
   * The renderer to be used for the graphics overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreRenderer getRenderer() {
    return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
  }

  private static native long nativeGetRenderer(long handle);

  /**
   * The renderer to be used for the graphics overlay.
   */
  public void setRenderer(CoreRenderer renderer) {
    nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
  }

  private static native void nativeSetRenderer(long handle, long rendererHandle);

  /**
   * Whether graphics in this graphics overlay scale with the map or remain a fixed size.
   */
  @SuppressWarnings("WeakerAccess")
  public boolean getScaleSymbols() {
    return nativeGetScaleSymbols(getHandle());
  }

  private static native boolean nativeGetScaleSymbols(long handle);

  /**
   * Whether graphics in this graphics overlay scale with the map or remain a fixed size.
   */
  public void setScaleSymbols(boolean scaleSymbols) {
    nativeSetScaleSymbols(getHandle(), scaleSymbols);
  }

  private static native void nativeSetScaleSymbols(long handle, boolean scaleSymbols);

  /**
   * The layer scene properties for the overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreLayerSceneProperties getSceneProperties() {
    return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
  }

  private static native long nativeGetSceneProperties(long handle);

  /**
   * The layer scene properties for the overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public void setSceneProperties(CoreLayerSceneProperties sceneProperties) {
    nativeSetSceneProperties(getHandle(), sceneProperties != null ? sceneProperties.getHandle() : 0);
  }

  private static native void nativeSetSceneProperties(long handle, long sceneProperties);

  /**
   * The color the graphics overlay will use for graphics in the selected state.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreColor getSelectionColor() {
    return CoreColor.createFromHandle(nativeGetSelectionColor(getHandle()));
  }

  private static native long nativeGetSelectionColor(long handle);

  /**
   * The color the graphics overlay will use for graphics in the selected state.
   */
  @SuppressWarnings("WeakerAccess")
  public void setSelectionColor(CoreColor selectionColor) {
    nativeSetSelectionColor(getHandle(), selectionColor != null ? selectionColor.getHandle() : 0);
  }

  private static native void nativeSetSelectionColor(long handle, long selectionColorHandle);

  /**
   * Deselects each graphic in this graphics overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public void clearSelection() {
    nativeClearSelection(getHandle());
  }

  private static native void nativeClearSelection(long handle);

  /**
   * Returns true if the other graphics overlay is equal to the current one.
   */
  public boolean equals(CoreGraphicsOverlay other) {
    // This overloads equals rather than overriding Object.equals, so collections and Object-typed
    // references still compare by identity. The comparison itself is done on the two native
    // handles.
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  private static native boolean nativeEquals(long handle, long otherHandle);

  /**
   * Get selected graphics.
   */
   public CoreArray getSelectedGraphics() {
     return CoreArray.createFromHandle(nativeGetSelectedGraphics(getHandle()));
   }
  
  private static native long nativeGetSelectedGraphics(long handle);
  
  /**Task for the graphic query result with the given id.
   */
   public static CoreTask graphicQueryResult(String id) {
     // This method is static and uses only the given id, not any overlay.
     return CoreTask.createCoreTaskFromHandle(nativeGraphicQueryResult(id));
   }
  
  private static native long nativeGraphicQueryResult(String id);
  
  /**Select graphics from this graphics overlay.
   */
   public void selectGraphics(CoreVector graphics) {
     nativeSelectGraphics(getHandle(), graphics != null ? graphics.getHandle() : 0);
   }
  
  private static native void nativeSelectGraphics(long handle, long graphics);
  
  /**Unselect graphics from this graphics overlay.
   */
   public void unselectGraphics(CoreVector graphics) {
     nativeUnselectGraphics(getHandle(), graphics != null ? graphics.getHandle() : 0);
   }
  
  private static native void nativeUnselectGraphics(long handle, long graphics);

  static {
    // Runs when the class is initialized, so the environment is set up before any constructor or
    // static native method of this class is used.
    ArcGISEnvironment.initialize();
  }

  /**
   * Fallback for wrappers that are never closed. Exceptions are logged rather than rethrown, and
   * super.finalize always runs.
   */
  @Override
  protected void finalize() throws Throwable{
    try{
      disposeInner();
    } catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGraphicsOverlay.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  @Override
  public void close()  {
    dispose();
  }

  /**
   * Can be called more than once. Only the first call has any effect.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner()  {
    // Only the caller that flips the flag goes on to destroy the handle, so a race with the
    // finalizer cannot destroy it twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      // Calls made after disposal pass 0 to native code instead of a destroyed handle.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);

}
