/*
 * Wraps a native raster function handle, which is created from a path, from JSON text or from an
 * existing handle, and exposes the function's arguments as a separate wrapper. Teardown through
 * dispose, close or finalize runs once and destroys the native function.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunction implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreRasterFunction() {
  }

  public CoreRasterFunction(String path) {
    mHandle = nativeCreateWithPath(path);
  }

  /**
   * Returns null for handle 0. The protected constructor leaves mHandle at 0, so the wrapper
   * simply takes ownership of the given handle.
   */
  public static CoreRasterFunction createCoreRasterFunctionFromHandle(long handle) {
    if (handle != 0l) {
      CoreRasterFunction instance = new CoreRasterFunction();
      if (instance.mHandle != 0l) {
        CoreRasterFunction.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Each call wraps whatever handle native code returns in a new CoreRasterFunctionArguments,
   * which destroys that handle when it is disposed.
   */
  public CoreRasterFunctionArguments getArguments() {
    return CoreRasterFunctionArguments.createCoreRasterFunctionArgumentsFromHandle(
      nativeGetArguments(getHandle()));
  }

  /**
   * Returns null when native code gives back handle 0 for the text.
   */
  public static CoreRasterFunction fromJSON(String json) {
    return createCoreRasterFunctionFromHandle(nativeFromJSON(json));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    }
    catch (Exception e) {
      System.err.println(
        "Error - exception thrown in finalizer of CoreRasterFunction.\n" +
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

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreateWithPath(String path);

  protected static native void nativeDestroy(long handle);

  private static native long nativeGetArguments(long handle);

  private static native long nativeFromJSON(String json);
}
