/*
 * Wraps a native query result behind a long handle. Its only content access is iterator, which
 * returns a CoreIterator over the native result. The static factory adopts the handle from native
 * code and returns null for 0. disposeInner releases the handle at most once, whether called from
 * close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityQueryResult implements Closeable {
  
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  protected CoreDynamicEntityQueryResult() {}
  
  public static CoreDynamicEntityQueryResult createCoreDynamicEntityQueryResultFromHandle(
       long pointer)
  {
    CoreDynamicEntityQueryResult result = null;
    if (pointer != 0)
    {
      result = new CoreDynamicEntityQueryResult();
      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      result.mHandle = pointer;
    }

    return result;
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public CoreIterator iterator() {
    // Each call makes its own native call and wraps the handle it returns.
    return CoreIterator.createCoreIteratorFromHandle(nativeIterator(this.getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityQueryResult.\n" + e.getMessage());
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
    // Only the caller that flips the flag first destroys the handle and sets it to 0.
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
  
  private static native long nativeIterator(long handle);
  
}
