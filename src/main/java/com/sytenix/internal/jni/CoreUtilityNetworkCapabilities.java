/*
 * Wraps a native handle to a utility network's capability flags and reads each flag by a native
 * call on that handle. Wrappers are built around an existing handle by the static factory, since
 * the constructor sets no handle. The native object is released at most once, through close,
 * dispose or the finalizer, all of which go through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkCapabilities implements Closeable 
{
  private native static boolean nativeGetSupportsNetworkState(long handle);

  private native static boolean nativeGetSupportsQueryAssociations(long handle);

  private native static boolean nativeGetSupportsTrace(long handle);

  private native static boolean nativeGetSupportsValidateNetworkTopology(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Handle to the native object
  protected long mHandle;

  // Weak global JVM reference
  protected long mWeakGlobalReferenceHelper;

  /**
   * Runs environment initialization when the class loads, before any of its native methods can be
   * called.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }

  protected CoreUtilityNetworkCapabilities()
  {
  }

  public long getHandle()
  {
    return mHandle;
  }

  public boolean getSupportsNetworkState()
  {
    return nativeGetSupportsNetworkState(getHandle());
  }

  public boolean getSupportsQueryAssociations()
  {
    return nativeGetSupportsQueryAssociations(getHandle());
  }

  public boolean getSupportsTrace()
  {
    return nativeGetSupportsTrace(getHandle());
  }

  public boolean getSupportsValidateNetworkTopology()
  {
    return nativeGetSupportsValidateNetworkTopology(getHandle());
  }

  // releases the native object
  protected static native void nativeDestroy(long handle);

  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkCapabilities.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public void close()
  {
    dispose();
  }

  public void dispose()
  {
    disposeInner();
  }

  // Water fall through finalizer and public close and dispose methods.
  // This allows code to dispose implementations early.
  private void disposeInner()
  {
    // getAndSet lets only the first caller release the native object, so a later close, dispose or
    // finalizer run does not destroy the same handle twice. After release mHandle is 0, which
    // getters then pass to native code.
    boolean disposed = mDisposed.getAndSet(true);
    if (!disposed)
    {
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0, otherwise a wrapper that owns the given handle and releases it on
   * dispose.
   */
  public static CoreUtilityNetworkCapabilities createCoreUtilityNetworkCapabilitiesFromHandle(long handle)
  {
    CoreUtilityNetworkCapabilities returnVal = null;
    if (handle != 0)
    {
      returnVal = new CoreUtilityNetworkCapabilities();
      if (returnVal.mHandle != 0)
      {
        // if the object already has a native object allocated, release the memory
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }
}
