/*
 * Wraps a native Arcade evaluation result. getResult returns the value as a CoreElement, castTo
 * asks native code to convert it to a requested return type, and equals compares two results by
 * handle on the native side. Lifetime follows the same pattern as the other wrappers, with one
 * atomic flag guarding a single native destroy.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcadeEvaluationResult implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected static native void nativeDestroy(long handle);

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreArcadeEvaluationResult() {}

  public static CoreArcadeEvaluationResult createCoreArcadeEvaluationResultFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreArcadeEvaluationResult object = new CoreArcadeEvaluationResult();
    if (object.mHandle != 0L) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeGetResult(long handle);
  public CoreElement getResult() {
    long result = nativeGetResult(getHandle());
    return CoreElement.createCoreElementFromHandle(result);
  }

  private static native long nativeCastTo(long handle, int returnType);
  public CoreElement castTo(CoreArcadeExpressionReturnType returnType) {
    // returnType must not be null, since its int value is read before the native call; the
    // converted value comes back as a new element handle.
    long result = nativeCastTo(getHandle(), returnType.getValue());
    return CoreElement.createCoreElementFromHandle(result);
  }

  private static native boolean nativeEquals(long handle, long other);
  public boolean equals(CoreArcadeEvaluationResult other) {
    // Null is sent as handle 0, so the comparison still runs in native code instead of returning
    // false early.
    long otherHandle = other != null ? other.getHandle() : 0;
    return nativeEquals(getHandle(), otherHandle);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcadeEvaluationResult.\n" + e.getMessage());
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
    // Only the first caller gets through; later calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      disposeNativeHandle();
    }
  }

  private void disposeNativeHandle() {
    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }
    // Zeroing the handle makes later getter calls pass 0 instead of a freed address.
    mHandle = 0;
  }

};
