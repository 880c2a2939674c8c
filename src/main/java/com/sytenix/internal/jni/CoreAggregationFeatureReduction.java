/*
 * Wraps a native aggregation feature-reduction object and exposes its properties as Java getters
 * and setters. Each method forwards this wrapper's handle to a matching static native method.
 * Object-typed values cross the boundary as handles: setters pass the argument's handle, or 0 when
 * the argument is null. Getters rebuild a Java wrapper from the returned handle through that
 * type's factory. Java keeps no state beyond the handle held by the base class, so every read goes
 * back to the native object.
 */
package com.sytenix.internal.jni;

public class CoreAggregationFeatureReduction extends CoreFeatureReduction implements CorePopupSource
{  
  /**
   * Adopts an existing native handle, and 0 yields null rather than a wrapper. If the base
   * constructor left a handle in mHandle, that handle is destroyed first. The returned wrapper
   * then holds only the passed handle, and the earlier one is not leaked.
   */
  public static CoreAggregationFeatureReduction createCoreAggregationFeatureReductionFromHandle(long handle) {
    if (0 == handle) {
        return null;
    }
    
    CoreAggregationFeatureReduction ret = null;
    ret = new CoreAggregationFeatureReduction();
    if (0 != ret.mHandle) {
        nativeDestroy(ret.mHandle);
    }
    ret.mHandle = handle;
    return ret;
  }

  
  /**
   * Protected so that instances come from the handle factory or from subclasses. It makes no
   * native call of its own.
   */
  protected CoreAggregationFeatureReduction()
  {
    super();
  }
  
  
  
  private native static void nativeSetLabelDefinitions(long handle, long value);
  
  /**
   * A null vector is sent to native code as handle 0.
   */
  public void setLabelDefinitions(CoreVector value)
  {
    nativeSetLabelDefinitions(getHandle(), value != null ? value.getHandle() : 0);
  }
  
  private native static long nativeGetLabelDefinitions(long handle);
  
  public CoreVector getLabelDefinitions()
  {
    return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
  }
  
  private native static long nativeGetPopupDefinition(long handle);
  
  public CorePopupDefinition getPopupDefinition()
  {
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
  }
  
  private native static void nativeSetShowLabels(long handle, boolean value);
  
  public void setShowLabels(boolean value)
  {
    nativeSetShowLabels(getHandle(), value);
  }
  
  private native static void nativeSetAggregateFields(long handle, long value);
  
  /**
   * The aggregate fields travel as one vector handle, and null is sent as 0.
   */
  public void setAggregateFields(CoreVector value)
  {
    nativeSetAggregateFields(getHandle(), value != null ? value.getHandle() : 0);
  }
  
  private native static void nativeSetIsPopupEnabled(long handle, boolean value);
  
  public void setIsPopupEnabled(boolean value)
  {
    nativeSetIsPopupEnabled(getHandle(), value);
  }
  
  private native static void nativeSetRenderer(long handle, long value);
  
  /**
   * A null renderer is sent as handle 0, not rejected in Java.
   */
  public void setRenderer(CoreRenderer value)
  {
    nativeSetRenderer(getHandle(), value != null ? value.getHandle() : 0);
  }
  
  private native static void nativeSetMaxScale(long handle, double value);
  
  /**
   * The scale is passed through unchecked, so any range rules live on the native side.
   */
  public void setMaxScale(double value)
  {
    nativeSetMaxScale(getHandle(), value);
  }
  
  private native static boolean nativeGetIsPopupEnabled(long handle);
  
  public boolean getIsPopupEnabled()
  {
    return nativeGetIsPopupEnabled(getHandle());
  }
  
  private native static double nativeGetMaxScale(long handle);
  
  public double getMaxScale()
  {
    return nativeGetMaxScale(getHandle());
  }
  
  private native static long nativeGetRenderer(long handle);
  
  public CoreRenderer getRenderer()
  {
    return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
  }
  
  private native static long nativeGetAggregateFields(long handle);
  
  public CoreVector getAggregateFields()
  {
    return CoreVector.createCoreVectorFromHandle(nativeGetAggregateFields(getHandle()));
  }
  
  private native static void nativeSetPopupDefinition(long handle, long value);
  
  /**
   * A null definition is sent as handle 0.
   */
  public void setPopupDefinition(CorePopupDefinition value)
  {
    nativeSetPopupDefinition(getHandle(), value != null ? value.getHandle() : 0);
  }
  
  private native static boolean nativeGetShowLabels(long handle);
  
  public boolean getShowLabels()
  {
    return nativeGetShowLabels(getHandle());
  }
}
