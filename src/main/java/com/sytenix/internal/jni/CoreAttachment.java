/*
 * Wraps a native attachment behind a long handle. The getters pass the handle to static native
 * methods and decode the byte arrays they return as UTF-8 text, and fetchData returns a task
 * wrapper. The handle is released at most once, by whichever of dispose, close or the finalizer
 * runs first, and is set to zero afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttachment implements Closeable  
{
  static {
    ArcGISEnvironment.initialize();
  }

  //  Pointer to the corresponding C++ object.
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreAttachment() {
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  // Native interface.
  protected static native void nativeDestroy(long handle);
  private static native byte[] nativeGetContentType(long handle);
  private static native boolean nativeGetHasFetchedData(long handle);
  private static native long nativeGetId(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetSize(long handle);
  private static native long nativeFetchData(long handle);
  
  
  /**
   * Adopts a handle that already exists instead of creating one, and a zero handle yields null.
   * The protected constructor leaves mHandle at its default of zero, so the wrapper takes sole
   * ownership of the given handle and destroys it on disposal.
   */
  public static CoreAttachment createCoreAttachmentFromHandle(long handle) {
    if (handle != 0) {
      CoreAttachment wrapper = new CoreAttachment();
      if (wrapper.mHandle != 0) {
        CoreAttachment.nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = handle;
      return wrapper;
    } else {
      return null;
    }
  }
  
  // Getters.
  public long getHandle() {
    return this.mHandle;
  }
  
  public String getContentType() {
    byte[] data = CoreAttachment.nativeGetContentType(getHandle());
    String value = null;
    if (data != null) {
      // A null array from native code becomes a null String, not an empty one, and the same holds
      // for getName.
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  public boolean getHasFetchedData() {
    return CoreAttachment.nativeGetHasFetchedData(getHandle());
  }
  
  public long getId() {
    return CoreAttachment.nativeGetId(getHandle());
  }
  
  public String getName() {
    byte[] data = CoreAttachment.nativeGetName(getHandle());
    String value = null;
    if (data != null) {
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  public long getSize() {
    return CoreAttachment.nativeGetSize(getHandle());
  }
  
  // Specific methods.
  public CoreTask fetchData() {
    return CoreTask.createCoreTaskFromHandle(CoreAttachment.nativeFetchData(getHandle()));
  }
  
  @Override
  protected void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAttachment.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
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
  
  // Runs once (guarded by mDisposed), whether called from dispose() or from the finalizer.
  private void disposeInner()
  {
    // compareAndSet lets only one caller through, even when dispose and the finalizer race, so
    // nativeDestroy never runs twice for the same handle. Every later call does nothing.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreAttachment.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
}
