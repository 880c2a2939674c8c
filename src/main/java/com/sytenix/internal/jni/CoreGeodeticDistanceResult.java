/*
 * Read-only wrapper over a native geodetic distance result. It exposes the distance, two azimuths
 * and the units they are in, fetching each from the native object on every call. Because the
 * constructor is protected, instances come from the handle factory. Each one owns its handle until
 * dispose, close or finalization destroys it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodeticDistanceResult implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * Leaves mHandle at 0, so the factory finds no default native object to destroy before adopting
   * a handle.
   */
  protected CoreGeodeticDistanceResult() {

  }

  /**
   * Returns null for handle 0; otherwise the new wrapper takes ownership of the handle and
   * destroys it on disposal.
   */
  public static CoreGeodeticDistanceResult createCoreGeodeticDistanceResultFromHandle(long handle) {
    CoreGeodeticDistanceResult returnVal = null;
    if (handle != 0) {
      returnVal = new CoreGeodeticDistanceResult();
      if (returnVal.mHandle != 0) {
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }

  public long getHandle() {
    return mHandle;
  }

  public double getAzimuth1() {
    return nativeGetAzimuth1(getHandle());
  }

  public double getAzimuth2() {
    return nativeGetAzimuth2(getHandle());
  }

  /**
   * The unit comes back as a native handle and is wrapped through the angular unit class's own
   * factory.
   */
  public CoreAngularUnit getAzimuthUnit() {
    long wrappedHandle = nativeGetAzimuthUnit(getHandle());
    return CoreAngularUnit.createCoreAngularUnitFromHandle(wrappedHandle);
  }

  public double getDistance() {
    return nativeGetDistance(getHandle());
  }

  public CoreLinearUnit getDistanceUnit() {
    long wrappedHandle = nativeGetDistanceUnit(getHandle());
    return CoreLinearUnit.createCoreLinearUnitFromHandle(wrappedHandle);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Frees the native result if the wrapper was never closed; exceptions are logged, and
      // super.finalize still runs.
      disposeInner();
    } catch(Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreGeodeticDistanceResult.\n" + ex.getMessage());
      ex.printStackTrace();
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
    // The first call destroys the handle and zeroes it; repeated calls from close, dispose or the
    // finalizer are ignored.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);

  private static native double nativeGetAzimuth1(long handle);

  private static native double nativeGetAzimuth2(long handle);

  private static native long nativeGetAzimuthUnit(long handle);

  private static native double nativeGetDistance(long handle);

  private static native long nativeGetDistanceUnit(long handle);
}
