/*
 * Wraps one native observation of a dynamic entity behind a long handle and exposes its
 * attributes, geometry, id, owning entity and a callout position, each through a static native
 * method given that handle. The handle is adopted through the static factory, which returns null
 * for 0. disposeInner releases it at most once, whether it is reached from close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityObservation implements Closeable, CoreGeoElement {
  
  static
  {
    // Runs once, when the class is first initialized, so the environment setup happens before any
    // native call from this class.
    ArcGISEnvironment.initialize();
  }
  
  /**
   * Leaves the handle at 0 until the factory assigns one.
   */
  protected CoreDynamicEntityObservation() {}
  
  public static CoreDynamicEntityObservation createCoreDynamicEntityObservationFromHandle(
       long pointer)
  {
    CoreDynamicEntityObservation result = null;
    if (pointer != 0)
    {
      result = new CoreDynamicEntityObservation();
      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      result.mHandle = pointer;
    }

    return result;
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public CoreDictionary getAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(this.getHandle()));
  }
  
  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
  }
  
  public void setGeometry(CoreGeometry value) {
    nativeSetGeometry(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public long getObservationId() {
    return nativeGetObservationId(this.getHandle());
  }
  
  public CorePoint computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {
    // Either argument may be null, and a null argument is sent as handle 0. The point factory
    // wraps the handle that comes back.
    return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(this.getHandle(), (clickPoint != null ? clickPoint.getHandle() : 0l), (mapView != null ? mapView.getHandle() : 0l)));
  }
  
  public CoreDynamicEntity getDynamicEntity() {
    return CoreDynamicEntity.createCoreDynamicEntityFromHandle(nativeGetDynamicEntity(this.getHandle()));
  }
  
  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      // Exceptions are logged rather than rethrown, so super.finalize still runs in the finally
      // block.
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityObservation.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
     super.finalize();
    }
  }
  
  @Override
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  private void disposeInner()
  {
    // compareAndSet lets only the first caller destroy the handle, whether that is close, dispose,
    // the finalizer or a racing thread. Every later call does nothing.
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
        nativeDestroy(getHandle());

      // Zeroing the handle makes later getHandle calls return 0 instead of pointing at a destroyed
      // native object.
      mHandle = 0;
    }
  }
      
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  private static native long nativeComputeCalloutLocation(long handle, long clickPointHandle, long mapViewHandle);
  
  protected static native void nativeDestroy(long handle);
  
  private static native long nativeGetAttributes(long handle);
  
  private static native long nativeGetDynamicEntity(long handle);
  
  private static native long nativeGetGeometry(long handle);
  
  private static native long nativeGetObservationId(long handle);
  
  private static native void nativeSetGeometry(long handle, long valueHandle);
  
}
