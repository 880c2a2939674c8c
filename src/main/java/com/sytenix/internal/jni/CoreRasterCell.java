/*
 * Wraps a native raster cell handle and exposes it through the CoreGeoElement operations:
 * attributes, geometry and callout location. Each operation is forwarded to a static native method
 * with the handle as the first argument. Instances come from the factory, which wraps an existing
 * handle. Dispose, close and finalize share one teardown that runs once and destroys the native
 * cell.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterCell implements Closeable, CoreGeoElement {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreRasterCell() {
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper takes the handle and destroys it when it
   * is disposed.
   */
  public static CoreRasterCell createCoreRasterCellFromHandle(long handle) {
    if (handle != 0l) {
      CoreRasterCell instance = new CoreRasterCell();
      if (instance.mHandle != 0l) {
        CoreRasterCell.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  public CoreDictionary getAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
  }

  @Override
  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  /**
   * A null geometry is passed as handle 0.
   */
  @Override
  public void setGeometry(CoreGeometry geometry) {
    long geometryHandle = geometry != null ? geometry.getHandle() : 0;
    nativeSetGeometry(getHandle(),
      geometryHandle);
  }

  @Override
  public CorePoint computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {
    long clickPointHandle = clickPoint != null ? clickPoint.getHandle() : 0;
    long mapViewHandle = mapView != null ? mapView.getHandle() : 0;
    long nativeResult = nativeComputeCalloutLocation(getHandle(), clickPointHandle, mapViewHandle);
    return CorePoint.createCorePointFromHandle(nativeResult);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    }
    catch (Exception e) {
      System.err.println(
        "Error - exception thrown in finalizer of CoreRasterCell.\n" +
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
   * The compare-and-set makes teardown happen only once. After it, mHandle is 0, so later native
   * calls receive 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeGetAttributes(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native void nativeSetGeometry(long handle, long handle1);

  private static native long nativeComputeCalloutLocation(long handle, long handle1, long handle2);

  protected static native void nativeDestroy(long handle);
}
