/*
 * Owns a native analysis overlay. The public constructor creates the native object, and the handle
 * factory adopts an existing one. Visibility and the overlay's vector of analyses are read and
 * written through static native methods keyed by the handle. Disposal through close, dispose or
 * finalize destroys the native overlay once and leaves the handle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnalysisOverlay implements Closeable, CoreInstanceId
{
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  /**
   * The public constructor already creates a native overlay, so that fresh handle is destroyed
   * here before the passed one replaces it. Without this step, each adopted handle would leave one
   * native overlay undestroyed.
   */
  public static CoreAnalysisOverlay createCoreAnalysisOverlayFromHandle(long handle) {
    if (0 == handle) {
        return null;
    }
    
    CoreAnalysisOverlay ret = null;
    ret = new CoreAnalysisOverlay();
    if (0 != ret.mHandle) {
        nativeDestroy(ret.mHandle);
    }
    ret.mHandle = handle;
    return ret;
  }

  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  public long getHandle()
  {
    return mHandle;
  }
  
  /**
   * Each instance made this way owns a new native overlay until it is disposed.
   */
  public CoreAnalysisOverlay()
  {
    super();
    mHandle = nativeCreate();
  }
  
  private volatile Long mInstanceId;
  
  public Long getInstanceId() {
      if( mInstanceId == null ){
          mInstanceId = nativeGetInstanceId(getHandle());
      }
      return mInstanceId;
  }
  private native static long nativeGetInstanceId(long handle);
  
  private native static long nativeCreate();
  
  protected static native void nativeDestroy(long handle);
  
  private native static long nativeGetAnalyses(long handle);
  
  public CoreVector getAnalyses()
  {
    return CoreVector.createCoreVectorFromHandle(nativeGetAnalyses(getHandle()));
  }
  
  private native static void nativeSetIsVisible(long handle, boolean value);
  
  public void setIsVisible(boolean value)
  {
    nativeSetIsVisible(getHandle(), value);
  }
  
  private native static void nativeSetAnalyses(long handle, long value);
  
  /**
   * A null vector is sent as handle 0.
   */
  public void setAnalyses(CoreVector value)
  {
    nativeSetAnalyses(getHandle(), value != null ? value.getHandle() : 0);
  }
  
  private native static boolean nativeGetIsVisible(long handle);
  
  public boolean getIsVisible()
  {
    return nativeGetIsVisible(getHandle());
  }
  
  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreAnalysisOverlay.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  /**
   * Only the first of close, dispose or finalize destroys the native overlay. mHandle is 0 for
   * every later call.
   */
  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      if (0 != getHandle())
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
}
