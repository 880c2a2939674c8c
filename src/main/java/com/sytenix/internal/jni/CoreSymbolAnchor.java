/*
 * Wraps a native anchor built from an x, y pair and a placement mode, and reads them back through
 * getters keyed on the handle. The wrapper owns the handle and frees it once, through dispose,
 * close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolAnchor implements Closeable {
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  /**
   * Initializes the ArcGIS environment before any native call is made.
   */
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Allocates nothing, so the factory's destroy branch never runs for this constructor.
   */
  protected CoreSymbolAnchor() {

  }

  public CoreSymbolAnchor(double x, double y, CoreSymbolAnchorPlacementMode placementMode) {
    // placementMode is passed as its int code; a null mode throws NullPointerException before
    // anything is allocated.
    mHandle = nativeCreateWithXYPlacementMode(x, y, placementMode.getValue());
  }

  /**
   * Handle 0 yields null; otherwise the new wrapper takes ownership of the handle.
   */
  public static CoreSymbolAnchor createCoreSymbolAnchorFromHandle(long handle) {
    // Return early when the native handle is null.
    if (handle == 0) {
      return null;
    }

    // Create a new object and assign the handle.
    CoreSymbolAnchor newClass = new CoreSymbolAnchor();

    // If the constructor created a native object, destroy it
    // before assigning the provided handle.
    if (newClass.mHandle != 0)
    {
      nativeDestroy(newClass.mHandle);
    }
    newClass.mHandle = handle;

    return newClass;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreSymbolAnchorPlacementMode getPlacementMode() {
    // The native int is mapped back through CoreSymbolAnchorPlacementMode.fromValue, which throws
    // on any code other than 0 or 1.
    return CoreSymbolAnchorPlacementMode.fromValue(nativeGetPlacementMode(this.getHandle()));
  }

  public double getX() {
    return nativeGetX(this.getHandle());
  }

  public double getY() {
    return nativeGetY(this.getHandle());
  }

  @Override
  protected void finalize() throws Throwable
  {
    try {
      this.disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolAnchor.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  @Override
  public void close()
  {
    this.dispose();
  }

  public void dispose()
  {
    this.disposeInner();
  }

  private void disposeInner()
  {
    // Once-only teardown; the handle is destroyed at most once and then zeroed.
    if (mDisposed.compareAndSet(false, true))
    {
      if (this.getHandle() != 0) {
        this.nativeDestroy(this.getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  private static native int nativeGetPlacementMode(long nativeHandle);
  private static native double nativeGetX(long nativeHandle);
  private static native double nativeGetY(long nativeHandle);

  private static native long nativeCreateWithXYPlacementMode(double x, double y, int placementModeVal);
}
