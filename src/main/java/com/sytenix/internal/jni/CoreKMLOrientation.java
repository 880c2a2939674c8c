/*
 * Holds a native orientation, either built from heading, tilt and roll or adopted from an existing
 * handle, and reads the three angles back through native calls. Comparison and hashing are done in
 * native code, and disposeInner destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLOrientation implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreKMLOrientation() {
  }

  /**
   * The three values go to native code unchanged; the Java side checks no ranges.
   */
  public CoreKMLOrientation(double heading, double tilt, double roll) {
    mHandle = nativeCreate(heading, tilt, roll);
  }

  public static CoreKMLOrientation createCoreKMLOrientationFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLOrientation obj = new CoreKMLOrientation();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public double getRoll() {
    return nativeGetRoll(getHandle());
  }

  public double getTilt() {
    return nativeGetTilt(getHandle());
  }

  /**
   * Null is sent as handle 0. This method overloads rather than overrides Object.equals, so it is
   * chosen only when the argument's static type is CoreKMLOrientation.
   */
  public boolean equals(CoreKMLOrientation other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  /**
   * Returns the native hash as a long; Object.hashCode is left unchanged.
   */
  public long hash() {
    return nativeHash(getHandle());
  }

  @Override
  protected void finalize() throws java.lang.Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLOrientation.\n" + e.getMessage());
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

  /**
   * Performs the same one-time destroy as the other wrappers, and mHandle becomes 0 afterwards.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  private static native long nativeCreate(double heading, double tilt, double roll);

  protected static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeEquals(long thisNativeHandle, long otherNativeHandle);

  private static native double nativeGetHeading(long nativeHandle);

  private static native double nativeGetRoll(long nativeHandle);

  private static native double nativeGetTilt(long nativeHandle);

  private static native long nativeHash(long nativeHandle);
}
