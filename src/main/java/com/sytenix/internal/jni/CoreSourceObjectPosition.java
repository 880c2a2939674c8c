/*
 * Holds a native record of a position value paired with a source index and a source object id,
 * reached through a long handle. It is built either from those three values or by adopting an
 * existing handle. Each getter and setter passes the handle to a static native call, so the values
 * live on the native side, not in Java fields. Disposal by close, dispose or finalization releases
 * the record once and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSourceObjectPosition implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreSourceObjectPosition() {
  }

  /**
   * Create from native handle value
   */
  public static CoreSourceObjectPosition createCoreSourceObjectPositionFromHandle(long handle) {
    if (handle != 0) {
      CoreSourceObjectPosition self = new CoreSourceObjectPosition();
      // The protected constructor leaves mHandle at 0, so nothing is destroyed here before the
      // given handle is adopted.
      if (self.mHandle != 0) {
        nativeDestroy(self.mHandle);
      }
      self.mHandle = handle;
      return self;
    }
    return null;
  }

  /**
   * Allocates a native record at once; unless close or dispose is called, it is released only when
   * the finalizer runs.
   */
  public CoreSourceObjectPosition(int sourceIndex, long sourceObjectId, double position) { 
    mHandle = nativeCreateWithPosition(sourceIndex, sourceObjectId, position);
  }

  public long getHandle() {
    return mHandle;
  }

  public double getPosition() {
    return nativeGetPosition(getHandle());
  }

  public void setPosition(double position) {
    // Setters write directly into the native record, and the Java side does no validation of the
    // index, id or position.
    nativeSetPosition(getHandle(), position);
  }

  public int getSourceIndex() {
    return nativeGetSourceIndex(getHandle());
  }

  public void setSourceIndex(int sourceIndex) {
    nativeSetSourceIndex(getHandle(), sourceIndex);
  }

  public long getSourceObjectId() {
    return nativeGetSourceObjectId(getHandle());
  }

  public void setSourceObjectId(long sourceObjectId) {
    nativeSetSourceObjectId(getHandle(), sourceObjectId);
  }

  private static native long nativeCreateWithPosition(int sourceIndex, long sourceObjectId, double position);

  protected static native void nativeDestroy(long handle);

  private static native double nativeGetPosition(long handle);

  private static native void nativeSetPosition(long handle, double position);

  private static native int nativeGetSourceIndex(long handle);

  private static native void nativeSetSourceIndex(long handle, int sourceIndex);

  private static native long nativeGetSourceObjectId(long handle);

  private static native void nativeSetSourceObjectId(long handle, long sourceObjectId);

  @Override
  protected void finalize() throws Throwable {
    // A failure during disposal in the finalizer is printed to stderr instead of being thrown, and
    // super.finalize runs in every case.
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSourceObjectPosition.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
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
    // Only the first of close, dispose or finalize gets past compareAndSet, so nativeDestroy runs
    // at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Once the handle is 0, any later accessor passes 0 to native code instead of the destroyed
      // handle.
      mHandle = 0L;
    }
  }
}
