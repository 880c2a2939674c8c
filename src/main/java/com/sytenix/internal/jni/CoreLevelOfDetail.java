package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLevelOfDetail class.
 */
public class CoreLevelOfDetail implements Closeable {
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
   * Constructor for internal use only.
   */
  protected CoreLevelOfDetail() {
  }

  /**
   * Constructor with parameterised values set.
   *
   * @param level       The level ID.
   * @param resolution  The geographic ground resolution.
   * @param scale       The map scale.
   */
  public CoreLevelOfDetail(int level, double resolution, double scale){
    // Values go to native code unchanged; no range check is done on the Java side.
    mHandle = nativeCreateWith(level, resolution, scale);
  }

  /**
   * Create an instance of CoreLevelOfDetail from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLevelOfDetail instance
   */
  public static CoreLevelOfDetail createCoreLevelOfDetailFromHandle(long handle) {
    // Returns null for a zero handle; otherwise the wrapper owns the handle and destroys it on
    // disposal.
    CoreLevelOfDetail coreLevelOfDetail = null;
    if (handle != 0) {
      coreLevelOfDetail = new CoreLevelOfDetail();
      if (coreLevelOfDetail.mHandle != 0) {
        coreLevelOfDetail.nativeDestroy(coreLevelOfDetail.mHandle);
      }
      coreLevelOfDetail.mHandle = handle;
    }
    return coreLevelOfDetail;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * The level ID.
   *
   * @return the level. assumes property: `Integer`
   */
  public int getLevel() {
    // Returns the level exactly as stored natively, with no conversion.
    return nativeGetLevel(getHandle());
  }

  /**
   * The geographic ground resolution.
   *
   * @return the resolution. assumes property: `Double`
   */
  public double getResolution() {
    return nativeGetResolution(getHandle());
  }

  /**
   * The map scale.
   *
   * @return the scale. assumes property: `Double`
   */
  public double getScale() {
    return nativeGetScale(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions are printed and swallowed, so super.finalize always runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLevelOfDetail.\n" + e.getMessage());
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
    // compareAndSet lets only the first caller destroy the native object; later calls and the
    // finalizer do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  // Native method declaration.
  private static native long nativeCreateWith(int level, double resolution, double scale);

  protected static native void nativeDestroy(long handle);

  private static native int nativeGetLevel(long handle);

  private static native double nativeGetResolution(long handle);

  private static native double nativeGetScale(long handle);
}
