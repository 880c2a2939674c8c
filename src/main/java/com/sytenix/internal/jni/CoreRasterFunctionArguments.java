/*
 * Holds the named arguments of a raster function in a native object. String values and rasters are
 * set by argument name, and the lists of argument names and raster names come back as CoreArray
 * wrappers. Teardown through dispose, close or finalize runs once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunctionArguments implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreRasterFunctionArguments() {
    mHandle = nativeCreate();
  }

  /**
   * The public constructor called here creates a fresh native object, which is destroyed before
   * the given handle replaces it, so the wrapper owns only one native object. Handle 0 returns
   * null.
   */
  public static CoreRasterFunctionArguments createCoreRasterFunctionArgumentsFromHandle(
    long handle) {
    if (handle != 0l) {
      CoreRasterFunctionArguments instance = new CoreRasterFunctionArguments();
      if (instance.mHandle != 0l) {
        CoreRasterFunctionArguments.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreArray getArgumentNames() {
    return CoreArray.createFromHandle(nativeGetArgumentNames(getHandle()));
  }

  public CoreArray getRasterNames() {
    return CoreArray.createFromHandle(nativeGetRasterNames(getHandle()));
  }

  /**
   * The name and value go straight to native code; Java checks neither of them.
   */
  public void setArgument(String argumentName, String value) {
    nativeSetArgument(getHandle(), argumentName, value);
  }

  /**
   * A null raster is sent as handle 0.
   */
  public void setRaster(String argumentName, CoreRaster raster) {
    long rasterHandle = raster != null ? raster.getHandle() : 0;
    nativeSetRaster(getHandle(),
      argumentName,
      rasterHandle);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    }
    catch (Exception e) {
      System.err.println(
        "Error - exception thrown in finalizer of CoreRasterFunctionArguments.\n" +
          e.getMessage());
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
   * compareAndSet lets only the first of close, dispose or finalize destroy the handle, and
   * mHandle is 0 after that.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  protected static native void nativeDestroy(long handle);

  private static native long nativeGetArgumentNames(long handle);

  private static native long nativeGetRasterNames(long handle);

  private static native void nativeSetArgument(long handle, String argumentName, String value);

  private static native void nativeSetRaster(long handle, String argumentName, long rasterHandle);
}
