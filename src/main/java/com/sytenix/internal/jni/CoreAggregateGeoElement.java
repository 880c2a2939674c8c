/*
 * Wraps a native aggregate geo-element as a CoreGeoElement whose attributes, geometry, selection
 * flag and callout location are read from and written to the native object behind mHandle. Getters
 * turn returned handles into wrappers through the CoreDictionary, CoreGeometry, CorePoint and
 * CoreTask factories. getGeoElementsAsync hands back a CoreTask wrapping a native handle. The only
 * constructor is protected and does not create a native object, so outside subclasses, instances
 * come from createCoreAggregateGeoElementFromHandle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAggregateGeoElement implements Closeable, CoreGeoElement {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected static native void nativeDestroy(long handle);

  private static native long nativeGetAttributes(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native boolean nativeGetIsSelected(long handle);

  private static native long nativeComputeCalloutLocation(long handle, long geoElementCalloutPosition, long mapViewProxy);

  private static native long nativeGetGeoElementsAsync(long handle);

  private static native void nativeSetGeometry(long handle, long geometry);

  private static native void nativeSetIsSelected(long handle, boolean isSelected);

  protected CoreAggregateGeoElement() {
  }

  
  
  /**
   * Returns null for a zero handle. Otherwise the new wrapper owns nativeHandle, and since the
   * protected constructor leaves mHandle at zero, no native object is destroyed first.
   */
  public static CoreAggregateGeoElement createCoreAggregateGeoElementFromHandle(long nativeHandle) {
    CoreAggregateGeoElement object = null;
    if (nativeHandle != 0) {
      object = new CoreAggregateGeoElement();
      if (object.mHandle != 0) nativeDestroy(object.mHandle);
      object.mHandle = nativeHandle;
    }
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  public CoreDictionary getAttributes() {
    long nativeHandle = getHandle();
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(nativeHandle));
  }

  @Override
  public CoreGeometry getGeometry() {
    long nativeHandle = getHandle();
    return CoreGeometry.createFromHandle(nativeGetGeometry(nativeHandle));
  }

  @Override
  public void setGeometry(CoreGeometry newValue) {
    long nativeHandle = getHandle();
    // A null geometry is sent to native as handle 0.
    nativeSetGeometry(nativeHandle, newValue != null ? newValue.getHandle() : 0);
  }

  public boolean getIsSelected() {
    long nativeHandle = getHandle();
    return nativeGetIsSelected(nativeHandle);
  }

  public void setIsSelected(boolean newValue) {
    long nativeHandle = getHandle();
    nativeSetIsSelected(nativeHandle, newValue);
  }

  @Override
  public CorePoint computeCalloutLocation(CorePoint geoElementCalloutPosition,
      CoreMapView mapViewProxy) {
    long nativeHandle = getHandle();
    // Either argument may be null, in which case it is sent as handle 0; the handle that comes
    // back is wrapped as a CorePoint.
    return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(nativeHandle, geoElementCalloutPosition != null ? geoElementCalloutPosition.getHandle() : 0, mapViewProxy != null ? mapViewProxy.getHandle() : 0));
  }

  public CoreTask getGeoElementsAsync() {
    long nativeHandle = getHandle();
    return CoreTask.createCoreTaskFromHandle(nativeGetGeoElementsAsync(nativeHandle));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Any Exception from disposal is printed rather than propagated, so super.finalize() still
      // runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAggregateGeoElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    
    // compareAndSet ensures the handle is destroyed at most once across close, dispose and
    // finalize, even when they are called concurrently.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
  
  static {
    ArcGISEnvironment.initialize();
  }
}
