/*
 * Wraps a native observation-info object behind a long handle and exposes the observation it
 * holds, wrapped by the observation class's factory. Instances are created through the static
 * factory, which returns null for handle 0. disposeInner destroys the handle at most once, whether
 * called from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityObservationInfo implements Closeable {
  
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  protected CoreDynamicEntityObservationInfo() {}
  
  public static CoreDynamicEntityObservationInfo createCoreDynamicEntityObservationInfoFromHandle(
       long pointer)
  {
    CoreDynamicEntityObservationInfo result = null;
    if (pointer != 0)
    {
      result = new CoreDynamicEntityObservationInfo();
      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      result.mHandle = pointer;
    }

    return result;
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public CoreDynamicEntityObservation getObservation() {
    // Each call queries native code again and wraps the returned handle. A 0 handle gives null, as
    // the observation factory shows.
    return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetObservation(this.getHandle()));
  }
  
  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityObservationInfo.\n" + e.getMessage());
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
    // The atomic flag stops a second dispose, or the finalizer after an explicit close, from
    // destroying the handle twice.
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
        nativeDestroy(getHandle());

      mHandle = 0;
    }
  }
      
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  protected static native void nativeDestroy(long handle);
  
  private static native long nativeGetObservation(long handle);
  
}
