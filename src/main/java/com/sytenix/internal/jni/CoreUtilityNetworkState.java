/*
 * Wraps a native handle to a utility network's state and reads three flags from it by native
 * calls: dirty areas, errors, and whether network topology is enabled. Wrappers are built around
 * an existing handle by the static factory. The native object is released at most once, through
 * close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkState implements Closeable 
{
  private native static boolean nativeGetHasDirtyAreas(long handle);

  private native static boolean nativeGetHasErrors(long handle);

  private native static boolean nativeGetIsNetworkTopologyEnabled(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Handle to the native object
  protected long mHandle;

  // Weak global JVM reference
  protected long mWeakGlobalReferenceHelper;

  static
  {
    ArcGISEnvironment.initialize();
  }

  protected CoreUtilityNetworkState()
  {
  }

  public long getHandle()
  {
    return mHandle;
  }

  public boolean getHasDirtyAreas()
  {
    return nativeGetHasDirtyAreas(getHandle());
  }

  public boolean getHasErrors()
  {
    return nativeGetHasErrors(getHandle());
  }

  public boolean getIsNetworkTopologyEnabled()
  {
    return nativeGetIsNetworkTopologyEnabled(getHandle());
  }

  // releases the native object
  protected static native void nativeDestroy(long handle);

  /**
   * Calls disposeInner as a fallback for objects never closed. An exception is printed rather than
   * thrown, and super.finalize still runs.
   */
  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkState.\n" + e.getMessage());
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
    // The atomic flag stops a second release when dispose is called and the finalizer later runs.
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
   * Returns null for handle 0. A nonzero handle is adopted by a new wrapper, which releases it on
   * dispose.
   */
  public static CoreUtilityNetworkState createCoreUtilityNetworkStateFromHandle(long handle)
  {
    CoreUtilityNetworkState returnVal = null;
    if (handle != 0)
    {
      returnVal = new CoreUtilityNetworkState();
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
