package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLayerSceneProperties class.
 */
public class CoreLayerSceneProperties implements Closeable {
  /**
   * Pointer to object in memory.
   */
  protected long mHandle;

  /**
   * A weak global reference to a Java native peer.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once when the class is initialized, so the environment is set up before any native call
    // in this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Flag that keeps track of disposed state
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Creates a new native CoreLayerSceneProperties object.
   */
  public CoreLayerSceneProperties() {
    mHandle = nativeCreate();
  }

  /**
   * Creates a new native CoreLayerSceneProperties object with the given surface placement.
   *
   * @param surfacePlacement assumes property: `CoreSurfacePlacement`
   */
  public CoreLayerSceneProperties(CoreSurfacePlacement surfacePlacement) {
    // surfacePlacement must not be null, since getValue() is called on it directly.
    mHandle = nativeCreateWithSurfacePlacement(surfacePlacement.getValue());
  }

  /**
   * Create an instance of CoreLayerSceneProperties from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLayerSceneProperties instance
   */
  public static CoreLayerSceneProperties createCoreLayerScenePropertiesFromHandle(long handle) {
    CoreLayerSceneProperties coreLayerSceneProperties = null;
    if (handle != 0) {
      // This public constructor calls nativeCreate, so the wrapper starts out owning its own
      // native object.
      coreLayerSceneProperties = new CoreLayerSceneProperties();
      // That fresh object is destroyed before mHandle is overwritten with the adopted handle, or
      // it would leak.
      if (coreLayerSceneProperties.mHandle != 0) {
        coreLayerSceneProperties.nativeDestroy(coreLayerSceneProperties.mHandle);
      }
      coreLayerSceneProperties.mHandle = handle;
    }
    return coreLayerSceneProperties;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Defines the altitude offset for the content.
   *
   * @return the altitude offset. assumes property: `Double`
   */
  public double getAltitudeOffset() {
    return nativeGetAltitudeOffset(getHandle());
  }

  /**
   * Defines the altitude offset for the content.
   *
   * @param altitudeOffset assumes property: `Double`
   */
  public void setAltitudeOffset(double altitudeOffset) {
    nativeSetAltitudeOffset(getHandle(), altitudeOffset);
  }

  /**
   * Specifies the unit for the altitudeOffset.
   *
   * @return the altitude unit. assumes property: `CoreLinearUnit`
   */
  public CoreLinearUnit getAltitudeUnit() {
    // A zero handle from native code yields null.
    return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
  }

  /**
   * Specifies the unit for the altitudeOffset.
   *
   * @param altitudeUnit assumes property: `CoreLinearUnit`
   * @expectNulls altitudeUnit
   */
  public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
    // A null unit is passed to native code as handle 0.
    nativeSetAltitudeUnit(getHandle(), altitudeUnit != null ? altitudeUnit.getHandle() : 0);
  }

  /**
   * Describes the altitude mode of the layer.
   *
   * @return the surface placement. assumes property: `CoreSurfacePlacement`
   */
  public CoreSurfacePlacement getSurfacePlacement() {
    return CoreSurfacePlacement.fromValue(nativeGetSurfacePlacement(getHandle()));
  }

  /**
   * Describes the altitude mode of the layer.
   *
   * @param surfacePlacement assumes property: `CoreSurfacePlacement`
   */
  public void setSurfacePlacement(CoreSurfacePlacement surfacePlacement) {
    // surfacePlacement must not be null, since getValue() is called on it directly.
    nativeSetSurfacePlacement(getHandle(), surfacePlacement.getValue());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerSceneProperties.\n" + e.getMessage());
      e.printStackTrace();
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
    // compareAndSet makes disposal idempotent across close, dispose and the finalizer, even when
    // they race.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  // Native method declaration.
  private static native long nativeCreate();

  private static native long nativeCreateWithSurfacePlacement(int surfacePlacement);

  protected static native void nativeDestroy(long handle);

  private static native double nativeGetAltitudeOffset(long handle);

  private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);

  private static native long nativeGetAltitudeUnit(long handle);

  private static native void nativeSetAltitudeUnit(long handle, long altitudeUnit);

  private static native int nativeGetSurfacePlacement(long handle);

  private static native void nativeSetSurfacePlacement(long handle, int surfacePlacement);
}
