/*
 * Wraps the native result of a geoprocessing run and exposes its output dictionary and its map
 * image layer. Both getters wrap whatever handle native code returns using the other types'
 * factories. Instances come only from the static factory, which adopts a native handle, and they
 * are released once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

// Results from a Geoprocessing task execution.
public class CoreGeoprocessingResult implements Closeable {
  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  // Creates a CoreGeoprocessingResult from a native handle.
  // Release native resources of any existing instance
  public static CoreGeoprocessingResult createCoreGeoprocessingResultFromHandle(long handle) {
    if (handle == 0L) return null;
    // The protected constructor allocates nothing, so the check below never frees anything for
    // this class.
    CoreGeoprocessingResult rFromHandle = new CoreGeoprocessingResult();
    if (rFromHandle.mHandle != 0L) {
      nativeDestroy(rFromHandle.mHandle);
    }
    rFromHandle.mHandle = handle;
    return rFromHandle;
  }

  // Public methods
  private static native long nativeGetMapImageLayer(long nativePtr);
  public CoreArcGISMapImageLayer getMapImageLayer() {
    // Returns whatever the factory produces for the native handle, so a result without a layer
    // depends on how that factory treats a zero handle.
    return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(nativeGetMapImageLayer(getHandle()));
  }

  private static native long nativeGetOutputs(long nativePtr);
  /**
   * Fetched from native code on every call, so the result holds no Java copy of the outputs.
   */
  public CoreDictionary getOutputs() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetOutputs(getHandle()));
  }

  // Native destructor
  protected static native void nativeDestroy(long nativeHandle);
  public long getHandle() {
    return mHandle;
  }

  // Protected Constructor
  protected CoreGeoprocessingResult() { }

  // Finalizer releasing native resources
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  // Java Closeable interface implementation
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first caller gets true from compareAndSet; later close or finalize calls leave the
    // zeroed handle alone.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }
}
