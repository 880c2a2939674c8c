/*
 * Wraps a native scene layer behind a long handle held in mHandle. Every property read, property
 * write and selection or visibility call goes to a static native method whose first argument is
 * that handle. Instances come from the two public constructors, which create the native layer and
 * store the handle it returns, or from the static factory, which adopts a handle already made on
 * the native side. Object arguments are reduced to their own handles, with null sent as 0, and
 * object results are rebuilt from returned handles by each result type's own factory. Strings come
 * back from native code as UTF-8 byte arrays and are decoded here.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreArcGISSceneLayer extends CoreLayer implements CoreAPIKeyResource, CoreFloorAware {

  /**
   * Adopts an existing native handle instead of creating one. A handle of 0 yields null rather
   * than an object, so callers must check the result. If building the empty instance left a
   * nonzero handle, that native object is destroyed first so only the adopted handle is kept; for
   * example, handle 42 gives an instance whose mHandle is 42.
   */
  public static CoreArcGISSceneLayer createCoreArcGISSceneLayerFromHandle(long handle) {
    CoreArcGISSceneLayer result = null;
    if (handle != 0) {
      result = new CoreArcGISSceneLayer();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  /**
   * Left empty so the factory can build an instance without creating a native layer; the other two
   * constructors both call native creation.
   */
  private CoreArcGISSceneLayer() {
  }

  /**
   * A null item is sent to native creation as handle 0 instead of being rejected, and whatever
   * handle native creation returns becomes this layer's handle.
   */
  public CoreArcGISSceneLayer(CoreItem item) {
    long nativeTmpItem = 0;
    if (item != null) {
      nativeTmpItem = item.getHandle();
    }
    mHandle = nativeCreateWithItem(nativeTmpItem);
  }

  public CoreArcGISSceneLayer(String uri) {
    // The URI string is handed to native creation unchanged.
    mHandle = nativeCreateWithURI(uri);
  }

  @Override
  public String getAPIKey() {
    // The key arrives as UTF-8 bytes; a null array becomes a null string, while an empty array
    // becomes an empty string.
    byte[] nativeReturnValue = nativeGetAPIKey(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  @Override
  public void setAPIKey(String apiKey) {
    // The Java string goes to native code as is, with no encoding step on this side, unlike the
    // byte-array path the getter uses.
    nativeSetAPIKey(getHandle(), apiKey);
  }

  public String getURI() {
    // Decoded the same way as the key: null bytes give null, anything else is read as UTF-8.
    byte[] nativeReturnValue = nativeGetURI(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public double getAltitudeOffset() {
    return nativeGetAltitudeOffset(getHandle());
  }

  public void setAltitudeOffset(double altitudeOffset) {
    nativeSetAltitudeOffset(getHandle(), altitudeOffset);
  }

  public CoreLinearUnit getAltitudeUnit() {
    // The returned handle is wrapped by the unit type's own factory, so what a 0 handle turns into
    // is decided there, not here.
    long nativeTmpReturnValue = nativeGetAltitudeUnit(getHandle());
    return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeTmpReturnValue);
  }

  public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
    // Same pattern as every object setter in this class: null is sent as handle 0 rather than
    // rejected, so no exception is raised on the Java side.
    long nativeTmpAltitudeUnit = 0;
    if (altitudeUnit != null) {
      nativeTmpAltitudeUnit = altitudeUnit.getHandle();
    }
    nativeSetAltitudeUnit(getHandle(), nativeTmpAltitudeUnit);
  }

  public CoreSceneLayerDataType getDataType() {
    // The native int code is mapped to the enum through its fromValue lookup.
    return CoreSceneLayerDataType.fromValue(nativeGetDataType(getHandle()));
  }

  public CoreFeatureTable getFeatureTable() {
    long nativeTmpReturnValue = nativeGetFeatureTable(getHandle());
    // Wrapped by the feature table type's own factory from the returned handle.
    return CoreFeatureTable.createFromHandle(nativeTmpReturnValue);
  }

  @Override
  public CoreLayerFloorDefinition getFloorDefinition() {
    long nativeTmpReturnValue = nativeGetFloorDefinition(getHandle());
    return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeTmpReturnValue);
  }

  @Override
  public void setFloorDefinition(CoreLayerFloorDefinition floorDefinition) {
    long nativeTmpFloorDefinition = 0;
    if (floorDefinition != null) {
      nativeTmpFloorDefinition = floorDefinition.getHandle();
    }
    nativeSetFloorDefinition(getHandle(), nativeTmpFloorDefinition);
  }

  public boolean getLabelsEnabled() {
    return nativeGetLabelsEnabled(getHandle());
  }

  public void setLabelsEnabled(boolean labelsEnabled) {
    nativeSetLabelsEnabled(getHandle(), labelsEnabled);
  }

  public CoreSceneLayerPolygonFilter getPolygonFilter() {
    long nativeTmpReturnValue = nativeGetPolygonFilter(getHandle());
    return CoreSceneLayerPolygonFilter.createCoreSceneLayerPolygonFilterFromHandle(nativeTmpReturnValue);
  }

  public void setPolygonFilter(CoreSceneLayerPolygonFilter polygonFilter) {
    long nativeTmpPolygonFilter = 0;
    if (polygonFilter != null) {
      nativeTmpPolygonFilter = polygonFilter.getHandle();
    }
    nativeSetPolygonFilter(getHandle(), nativeTmpPolygonFilter);
  }

  public CoreRenderer getRenderer() {
    long nativeTmpReturnValue = nativeGetRenderer(getHandle());
    return CoreRenderer.createFromHandle(nativeTmpReturnValue);
  }

  public void setRenderer(CoreRenderer renderer) {
    long nativeTmpRenderer = 0;
    if (renderer != null) {
      nativeTmpRenderer = renderer.getHandle();
    }
    nativeSetRenderer(getHandle(), nativeTmpRenderer);
  }

  public CoreSurfacePlacement getSurfacePlacement() {
    return CoreSurfacePlacement.fromValue(nativeGetSurfacePlacement(getHandle()));
  }

  public void setSurfacePlacement(CoreSurfacePlacement surfacePlacement) {
    // Unlike the object setters there is no null check here: a null placement throws
    // NullPointerException at getValue before native code is reached.
    nativeSetSurfacePlacement(getHandle(), surfacePlacement.getValue());
  }

  public void clearSelection() {
    nativeClearSelection(getHandle());
  }

  public CoreTask getSelectedFeatures() {
    // Returns a task wrapper around the handle native code gives back rather than the features
    // themselves, so the selection is obtained through that task, not from this call directly.
    long nativeTmpReturnValue = nativeGetSelectedFeatures(getHandle());
    return CoreTask.createCoreTaskFromHandle(nativeTmpReturnValue);
  }

  public void resetFeaturesVisible() {
    nativeResetFeaturesVisible(getHandle());
  }

  public void selectFeature(CoreFeature feature) {
    long nativeTmpFeature = 0;
    if (feature != null) {
      nativeTmpFeature = feature.getHandle();
    }
    nativeSelectFeature(getHandle(), nativeTmpFeature);
  }

  /**
   * The whole collection is passed as one vector handle, so native code receives a single handle
   * for the batch rather than one call per feature.
   */
  public void selectFeatures(CoreVector features) {
    long nativeTmpFeatures = 0;
    if (features != null) {
      nativeTmpFeatures = features.getHandle();
    }
    nativeSelectFeatures(getHandle(), nativeTmpFeatures);
  }

  /**
   * A null feature still reaches native code, as handle 0 together with the visible flag.
   */
  public void setFeatureVisible(CoreFeature feature, boolean visible) {
    long nativeTmpFeature = 0;
    if (feature != null) {
      nativeTmpFeature = feature.getHandle();
    }
    nativeSetFeatureVisible(getHandle(), nativeTmpFeature, visible);
  }

  public void setFeaturesVisible(CoreVector features, boolean visible) {
    long nativeTmpFeatures = 0;
    if (features != null) {
      nativeTmpFeatures = features.getHandle();
    }
    nativeSetFeaturesVisible(getHandle(), nativeTmpFeatures, visible);
  }

  public void unselectFeature(CoreFeature feature) {
    long nativeTmpFeature = 0;
    if (feature != null) {
      nativeTmpFeature = feature.getHandle();
    }
    nativeUnselectFeature(getHandle(), nativeTmpFeature);
  }

  public void unselectFeatures(CoreVector features) {
    long nativeTmpFeatures = 0;
    if (features != null) {
      nativeTmpFeatures = features.getHandle();
    }
    nativeUnselectFeatures(getHandle(), nativeTmpFeatures);
  }

  /**
   * Every native entry point is static and receives the layer handle as an explicit argument; the
   * Java instance itself is never passed to native code.
   */
  private static native long nativeCreateWithItem(long item);

  private static native long nativeCreateWithURI(String uri);

  private static native byte[] nativeGetAPIKey(long mHandle);

  private static native void nativeSetAPIKey(long mHandle, String apiKey);

  private static native byte[] nativeGetURI(long mHandle);

  private static native double nativeGetAltitudeOffset(long mHandle);

  private static native void nativeSetAltitudeOffset(long mHandle, double altitudeOffset);

  private static native long nativeGetAltitudeUnit(long mHandle);

  private static native void nativeSetAltitudeUnit(long mHandle, long altitudeUnit);

  private static native int nativeGetDataType(long mHandle);

  private static native long nativeGetFeatureTable(long mHandle);

  private static native long nativeGetFloorDefinition(long mHandle);

  private static native void nativeSetFloorDefinition(long mHandle, long floorDefinition);

  private static native boolean nativeGetLabelsEnabled(long mHandle);

  private static native void nativeSetLabelsEnabled(long mHandle, boolean labelsEnabled);

  private static native long nativeGetPolygonFilter(long mHandle);

  private static native void nativeSetPolygonFilter(long mHandle, long polygonFilter);

  private static native long nativeGetRenderer(long mHandle);

  private static native void nativeSetRenderer(long mHandle, long renderer);

  private static native int nativeGetSurfacePlacement(long mHandle);

  private static native void nativeSetSurfacePlacement(long mHandle, int surfacePlacement);

  private static native void nativeClearSelection(long mHandle);

  private static native long nativeGetSelectedFeatures(long mHandle);

  private static native void nativeResetFeaturesVisible(long mHandle);

  private static native void nativeSelectFeature(long mHandle, long feature);

  private static native void nativeSelectFeatures(long mHandle, long features);

  private static native void nativeSetFeatureVisible(long mHandle, long feature, boolean visible);

  private static native void nativeSetFeaturesVisible(long mHandle, long features, boolean visible);

  private static native void nativeUnselectFeature(long mHandle, long feature);

  private static native void nativeUnselectFeatures(long mHandle, long features);

}
