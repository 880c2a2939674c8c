/*
 * Wraps a native background grid behind a long handle: fill color, line color, line width, cell
 * size and visibility. Every getter and setter is forwarded to a static native method. Instances
 * come from either constructor or from adopting an existing handle. The native object is destroyed
 * at most once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBackgroundGrid implements Closeable {

  /**
   * Fallback release when dispose was never called; errors are printed and super.finalize still
   * runs.
   */
  @Override
  protected void finalize() throws Throwable {
      try {
          disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreBackgroundGrid.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
          super.finalize();
      }
  }

  /**
   * Same effect as dispose, so the grid works with try-with-resources.
   */
  @Override
  public void close() {
      dispose();
  }

  public void dispose() {
      disposeInner();
  }

  /**
   * Checks whether the underlying native resources have been disposed yet and if not,
   * performs disposal of managed and unmanaged resources.
   */
  private void disposeInner() {
      // Only the first caller passes this guard, so repeated close or dispose calls do nothing
      // more.
      if (mDisposed.compareAndSet(false, true)) {
          if (this.getHandle() != 0) {
              nativeDestroy(this.getHandle());
          }
          mHandle = 0;
      }
  }

  /**
   * Returns null for handle 0. Otherwise the native grid made by the default constructor is
   * destroyed and replaced by the given handle, which the wrapper now owns.
   */
  public static CoreBackgroundGrid createCoreBackgroundGridFromHandle(long handle) {
      if (handle != 0) {
          CoreBackgroundGrid instance = new CoreBackgroundGrid();
          if (instance.mHandle != 0) {
              nativeDestroy(instance.mHandle);
          }
          instance.mHandle = handle;
          return instance;
      }
      return null;
  }

  public CoreBackgroundGrid() {
    mHandle = nativeCreate();
  }

  public long getHandle() { return mHandle; }

  /**
   * Null colors are sent as handle 0; the width and size values go to native code unchanged.
   */
  public CoreBackgroundGrid(CoreColor color, CoreColor gridLineColor, float gridLineWidth, float gridSize) {
    mHandle = nativeCreateWith(color != null ? color.getHandle() : 0, gridLineColor != null ? gridLineColor.getHandle() : 0, gridLineWidth, gridSize);
  }

  public CoreColor getColor() {
    // The color handle from native code is wrapped through CoreColor.createFromHandle.
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  public void setColor(CoreColor color) {
    // A null color is passed as handle 0, and the same holds for the line color setter.
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public CoreColor getGridLineColor() {
    return CoreColor.createFromHandle(nativeGetGridLineColor(getHandle()));
  }

  public void setGridLineColor(CoreColor lineColor) {
    nativeSetGridLineColor(getHandle(), lineColor != null ? lineColor.getHandle() : 0);
  }

  public float getGridLineWidth() {
    return nativeGetGridLineWidth(getHandle());
  }

  public void setGridLineWidth(float lineWidth) {
    nativeSetGridLineWidth(getHandle(), lineWidth);
  }

  public float getGridSize() {
    return nativeGetGridSize(getHandle());
  }

  public void setGridSize(float size) {
    nativeSetGridSize(getHandle(), size);
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  public void setIsVisible(boolean visible) {
    nativeSetIsVisible(getHandle(), visible);
  }

  /**
   * Compares the two native grids by handle; a null other grid is sent as 0. The
   * CoreBackgroundGrid parameter makes this an overload, so calls typed as Object reach
   * Object.equals instead.
   */
  public boolean equals(CoreBackgroundGrid otherGrid) {
    return nativeEquals(getHandle(), otherGrid != null ? otherGrid.getHandle() : 0);
  }

  /**
   * Hash computed natively and returned as a long rather than through hashCode.
   */
  public long hash() {
    return nativeHash(getHandle());
  }

  private native static long nativeCreateWith(long colorHandle, long gridLineColorHandle, float gridLineWidth, float gridSize);
  protected native static void nativeDestroy(long handle);
  private native static long nativeCreate();
  private native static long nativeGetColor(long handle);
  private native static void nativeSetColor(long handle, long color);
  private native static long nativeGetGridLineColor(long handle);
  private native static void nativeSetGridLineColor(long handle, long lineColor);
  private native static float nativeGetGridLineWidth(long handle);
  private native static void nativeSetGridLineWidth(long handle, float lineWidth);
  private native static float nativeGetGridSize(long handle);
  private native static void nativeSetGridSize(long handle, float size);
  private native static boolean nativeGetIsVisible(long handle);
  private native static void nativeSetIsVisible(long handle, boolean visible);
  private native static boolean nativeEquals(long handle, long otherGridHandle);
  private native static long nativeHash(long handle);

  /**
   * 0 when there is no native grid, including after disposal.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs at class initialization, before any native method here is called.
    ArcGISEnvironment.initialize();
  }
}
