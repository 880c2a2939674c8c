/*
 * Holds a native image through a handle, either created from raw pixels, a file path or an encoded
 * buffer, or adopted from a handle that native code returns. Width, height, raw pixel bytes and an
 * encoded buffer are read through the handle, and equality is decided natively. Close, dispose or
 * the finalizer destroy the native image once and leave the handle 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImage implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreImage() {}
  /**
   * Adopts a nonzero handle as is; handle 0 returns null.
   */
  public static CoreImage createCoreImageFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreImage wrapper = new CoreImage();
      if (wrapper.mHandle != 0L) {
        nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = nativeHandle;
      return wrapper;
    } else {
      return null;
    }
  }

  /**
   * Each public constructor stores the handle from its native create call; the object then owns
   * that handle, and dispose or the finalizer will release it.
   */
  public CoreImage(int widthInUnits,
                int heightInUnits,
                byte[] pixelArrayInBytes) {
    // The pixel array goes to native code together with the dimensions, with no size check on the
    // Java side.
    mHandle = nativeCreate(widthInUnits, heightInUnits, pixelArrayInBytes);
  }

  private static native long nativeCreate(int widthInUnits, int heightInUnits, byte[] pixelArrayInBytes);

  public CoreImage(String filePath) {
    mHandle = nativeCreateFromFile(filePath);
  }

  private static native long nativeCreateFromFile(String filePath);

  public CoreImage(byte[] imageInBytes) {
    mHandle = nativeCreateWithBuffer(imageInBytes);
  }

  private static native long nativeCreateWithBuffer(byte[] imageInBytes);

  public long getHandle() {
    return mHandle;
  }

  public int getHeight() {
    return nativeGetHeight(getHandle());
  }

  public int getWidth() {
    return nativeGetWidth(getHandle());
  }

  public boolean equals(CoreImage otherImage) {
    // A null argument is sent as handle 0, and the comparison itself happens in native code.
    return nativeEquals(getHandle(), ((otherImage != null) ? otherImage.getHandle() : 0L));
  }

  public byte[] getBuffer() {
    // Returns the byte array that native code produces, whereas getEncodedBuffer wraps a native
    // byte-array handle in CoreByteArray.
    return nativeGetBuffer(getHandle());
  }

  public CoreByteArray getEncodedBuffer() {
    return CoreByteArray.createCoreByteArrayFromHandle(nativeGetEncodedBuffer(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreImage.\n" + e.getMessage());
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
    // compareAndSet limits nativeDestroy to the first disposal, and a handle of 0 skips the native
    // call.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0L;
    }
  }

  // JNI native methods.
  protected static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long ptr, long other);

  private static native byte[] nativeGetBuffer(long ptr);

  private static native long nativeGetEncodedBuffer(long ptr);

  private static native int nativeGetHeight(long ptr);

  private static native int nativeGetWidth(long ptr);
}
