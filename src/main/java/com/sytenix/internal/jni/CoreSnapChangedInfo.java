package com.sytenix.internal.jni;

/**
 * Created only from a native handle, since the protected constructor allocates nothing. Owns that
 * handle until disposal.
 */
public class CoreSnapChangedInfo implements java.io.Closeable  {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Ensure that the native library is loaded.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  public static CoreSnapChangedInfo createCoreSnapChangedInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreSnapChangedInfo result = new CoreSnapChangedInfo();
    // Destroy any handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  protected CoreSnapChangedInfo() {
    super();
  }

  // Properties

  public long getHandle() {
    return mHandle;
  }

  public CoreSnapState getState() {
    // The native int is mapped by fromValue. A code with no matching CoreSnapState constant throws
    // instead of returning null.
    return CoreSnapState.fromValue(nativeGetState(getHandle()));
  }

  private native static int nativeGetState(long handle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    // Disposal after close is a no-op. Any exception is printed and swallowed so the finalizer
    // never throws.
    try {
      disposeInner();
    } catch (Exception e) {
      // Finalizers should ignore all exceptions, but we should at least log them.
      System.err.println("Error - exception thrown in finalizer of CoreSnapChangedInfo.\n" + e.getMessage());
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
    // compareAndSet ensures the native object is destroyed once, even if dispose races with
    // finalization.
    if (mDisposed.compareAndSet(false, true)) {
      // Only attempt to destroy the handle if it is non-zero.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
