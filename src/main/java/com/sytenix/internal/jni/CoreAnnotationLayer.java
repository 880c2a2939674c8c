/*
 * Wraps a native annotation layer. It can be built from a feature table, from an item plus layer
 * id, or from a URI string, or adopted from a handle. Getters and setters forward to native code:
 * strings arrive as UTF-8 byte arrays that are decoded here, and enum values cross as their
 * integer codes. Selection and visibility methods pass feature or array handles, with 0 for null.
 * The async queries return CoreTask wrappers around native task handles.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreAnnotationLayer extends CoreLayer
{
    
  /**
   * A handle of 0 returns null. Any handle left in mHandle by the private constructor is destroyed
   * before the passed one is stored.
   */
  public static CoreAnnotationLayer createCoreAnnotationLayerFromHandle(long handle) {
    if (0 == handle) {
        return null;
    }
    
    CoreAnnotationLayer ret = null;
    ret = new CoreAnnotationLayer();
    if (0 != ret.mHandle) {
        nativeDestroy(ret.mHandle);
    }
    ret.mHandle = handle;
    return ret;
  }

  private static native long nativeCreateWithFeatureTable(long featureTable);
  
  /**
   * A null table is passed as handle 0 rather than rejected in Java.
   */
  public CoreAnnotationLayer(CoreArcGISFeatureTable featureTable)
  {
    super();
    mHandle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0);
  }
  
  private CoreAnnotationLayer()
  {
    super();
  }
  
  private native static long nativeCreateWithItem(long item, long layerId);
  
  /**
   * layerId is passed unchanged, alongside the item's handle (0 for a null item).
   */
  public CoreAnnotationLayer(CoreItem item, long layerId)
  {
    super();
    mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0, layerId);
  }
  
  private native static long nativeCreateWithURI(String uri);
  
  /**
   * The URI string goes to native code as is and is not validated here.
   */
  public CoreAnnotationLayer(String uri)
  {
    super();
    mHandle = nativeCreateWithURI(uri);
  }
  
  private native static long nativeGetLayerId(long handle);
  
  public long getLayerId()
  {
    return nativeGetLayerId(getHandle());
  }
  
  private native static long nativeGetFeatureTable(long handle);
  
  /**
   * The wrapper built by CoreArcGISFeatureTable.createFromHandle is cast to
   * CoreArcGISFeatureTable.
   */
  public CoreArcGISFeatureTable getFeatureTable()
  {
    return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
  }
  
  private native static double nativeGetReferenceScale(long handle);
  
  public double getReferenceScale()
  {
    return nativeGetReferenceScale(getHandle());
  }
  
  private native static void nativeSetDefinitionExpression(long handle, String definitionExpression);
  
  public void setDefinitionExpression(String definitionExpression)
  {
    nativeSetDefinitionExpression(getHandle(), definitionExpression);
  }
  
  private native static byte[] nativeGetDefinitionExpression(long handle);
  
  /**
   * Native code returns the expression as UTF-8 bytes. A null array yields null instead of a
   * decoding error.
   */
  public String getDefinitionExpression()
  {
    byte[] b = nativeGetDefinitionExpression(getHandle());
    String s = null;
    if (null != b)
    {
      s = new String(b, StandardCharsets.UTF_8);
    }
    return s;
  }
  
  private native static byte[] nativeGetURI(long handle);
  
  /**
   * Decodes the same way as getDefinitionExpression, so null bytes give null.
   */
  public String getURI()
  {
    byte[] b = nativeGetURI(getHandle());
    String s = null;
    if (null != b)
    {
      s = new String(b, StandardCharsets.UTF_8);
    }
    return s;
  }

  private native static void nativeSetBarrierWeight(long handle, int barrierWeight);
  
  /**
   * barrierWeight must be non-null, because getValue is called before the native call and null
   * throws NullPointerException.
   */
  public void setBarrierWeight(CoreLabelBarrierWeight barrierWeight)
  {
    nativeSetBarrierWeight(getHandle(), barrierWeight.getValue());
  }
  
  private native static int nativeGetBarrierWeight(long handle);
  
  public CoreLabelBarrierWeight getBarrierWeight()
  {
    return CoreLabelBarrierWeight.fromValue(nativeGetBarrierWeight(getHandle()));
  }
  
  private native static long nativeGetSelectedFeaturesAsync(long handle);
  
  /**
   * The returned task wraps the native task handle.
   */
  public CoreTask getSelectedFeaturesAsync()
  {
    return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeaturesAsync(getHandle()));
  }
  
  private native static long nativeSelectFeaturesAsync(long handle, long params, int mode);
  
  /**
   * Only params may be null, and it is sent as 0. A null mode throws NullPointerException on
   * getValue. The returned task wraps the native task handle.
   */
  public CoreTask selectFeaturesAsync(CoreQueryParameters params, CoreSelectionMode mode)
  {
    return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesAsync(getHandle(), params != null ? params.getHandle() : 0, mode.getValue()));
  }
  
  private native static void nativeUnselectFeature(long handle, long feature);
  
  public void unselectFeature(CoreFeature feature)
  {
    nativeUnselectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
  }
  
  private native static void nativeSelectFeatures(long handle, long features);
  
  /**
   * The features go to native code as one array handle, with 0 when the array is null.
   */
  public void selectFeatures(CoreArray features)
  {
    nativeSelectFeatures(getHandle(), features != null ? features.getHandle() : 0);
  }
  
  private native static void nativeSelectFeature(long handle, long feature);
  
  public void selectFeature(CoreFeature feature)
  {
    nativeSelectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
  }
  
  private native static void nativeUnselectFeatures(long handle, long features);
  
  public void unselectFeatures(CoreArray features)
  {
    nativeUnselectFeatures(getHandle(), features != null ? features.getHandle() : 0);
  }
  
  private native static void nativeSetFeaturesVisible(long handle, long features, boolean visible);
  
  /**
   * The array handle and the visible flag go in a single native call. A null array is sent as 0.
   */
  public void setFeaturesVisible(CoreArray features, boolean visible)
  {
    nativeSetFeaturesVisible(getHandle(), features != null ? features.getHandle() : 0, visible);
  }
  
  private native static void nativeResetFeaturesVisible(long handle);
  
  public void resetFeaturesVisible()
  {
    nativeResetFeaturesVisible(getHandle());
  }
  
  private native static void nativeSetFeatureVisible(long handle, long feature, boolean visible);
  
  public void setFeatureVisible(CoreFeature feature, boolean visible)
  {
    // A null feature is sent as handle 0 along with the flag.
    nativeSetFeatureVisible(getHandle(), feature != null ? feature.getHandle() : 0, visible);
  }
  
  private native static void nativeClearSelection(long handle);
  
  public void clearSelection()
  {
    nativeClearSelection(getHandle());
  }
}
