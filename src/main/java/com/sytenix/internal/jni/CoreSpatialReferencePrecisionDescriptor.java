/*
 * Wraps a native precision descriptor, held as a long handle, and reads and writes its XY and Z
 * resolution and tolerance through static native calls. Instances are made by the factory, which
 * adopts a handle produced elsewhere. Close, dispose and finalization all go through disposeInner,
 * which frees the handle at most once and then leaves 0 in its place.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSpatialReferencePrecisionDescriptor implements Closeable {
  /**
   * A zero handle returns null. Otherwise the new object takes ownership of the handle, so
   * disposing it destroys that native object.
   */
  public static CoreSpatialReferencePrecisionDescriptor createCoreSpatialReferencePrecisionDescriptorFromHandle(long handle) {
    if (handle != 0) {
        CoreSpatialReferencePrecisionDescriptor descriptor = new CoreSpatialReferencePrecisionDescriptor();
        // The bare constructor leaves mHandle at 0, so this release only applies if construction
        // had already set a handle.
        if (descriptor.mHandle != 0) {
          nativeDestroy(descriptor.mHandle);
        }
        descriptor.mHandle = handle;
        return descriptor;
    }
    return null;
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  protected CoreSpatialReferencePrecisionDescriptor() {
  }

  static {
    // This runs once, when the class is initialized, so environment setup happens before the first
    // native call made through this class.
    ArcGISEnvironment.initialize();
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * The getters and setters do no Java-side checks. The handle, even 0 after disposal, is passed
   * straight to native code.
   */
  public double getXyResolution() {
    return nativeGetXyResolution(getHandle());
  }

  private static native double nativeGetXyResolution(long handle);

  public double getXyTolerance() {
    return nativeGetXyTolerance(getHandle());
  }

  private static native double nativeGetXyTolerance(long handle);

  public double getZResolution() {
    return nativeGetZResolution(getHandle());
  }

  private static native double nativeGetZResolution(long handle);

  public double getZTolerance() {
    return nativeGetZTolerance(getHandle());
  }

  private static native double nativeGetZTolerance(long handle);

  public void setXYResolution(double value) {
    nativeSetXYResolution(getHandle(), value);
  }

  private static native void nativeSetXYResolution(long handle, double value);

  public void setXYTolerance(double value) {
    nativeSetXYTolerance(getHandle(), value);
  }

  private static native void nativeSetXYTolerance(long handle, double value);

  public void setZResolution(double value) {
    nativeSetZResolution(getHandle(), value);
  }

  private static native void nativeSetZResolution(long handle, double value);

  public void setZTolerance(double value) {
    nativeSetZTolerance(getHandle(), value);
  }

  private static native void nativeSetZTolerance(long handle, double value);

  @Override
  protected void finalize() throws Throwable {
    // This is the fallback release when close was never called. An exception is printed to
    // standard error instead of propagating, and super.finalize still runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer" +
          " of CoreSpatialReferencePrecisionDescriptor.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  protected static native void nativeDestroy(long handle);

  @Override
    public void close() {
      dispose();
    }

  public void dispose() {
    disposeInner();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    // Only the first of close, dispose or finalize to get here, even from racing threads, reaches
    // nativeDestroy, so the object is never freed twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }
}
