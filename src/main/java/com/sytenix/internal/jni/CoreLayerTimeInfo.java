package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLayerTimeInfo class.
 */
public class CoreLayerTimeInfo implements Closeable {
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
  protected CoreLayerTimeInfo() {
  }

  /**
   * Create an instance of CoreLayerTimeInfo from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLayerTimeInfo instance
   */
  public static CoreLayerTimeInfo createCoreLayerTimeInfoFromHandle(long handle) {
    CoreLayerTimeInfo coreLayerTimeInfo = null;
    if (handle != 0) {
      // There is no public constructor, so instances come only from native handles through this
      // factory; a zero handle returns null.
      coreLayerTimeInfo = new CoreLayerTimeInfo();
      if (coreLayerTimeInfo.mHandle != 0) {
        // The protected constructor leaves mHandle at 0, so this branch does not run here.
        coreLayerTimeInfo.nativeDestroy(coreLayerTimeInfo.mHandle);
      }
      coreLayerTimeInfo.mHandle = handle;
    }
    return coreLayerTimeInfo;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Returns the name of the `String` column that specifies the end time.
   *
   * @return the end time field. assumes property: `String`
   */
  public String getEndTimeField() {
    // A null byte array from native code becomes null; anything else is decoded as UTF-8.
    byte[] ret = nativeGetEndTimeField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Returns whether the service contains live data.
   *
   * @return the has live data. assumes property: `Boolean`
   */
  public boolean getHasLiveData() {
    return nativeGetHasLiveData(getHandle());
  }

  /**
   * Describes the time instants for which the layer contains data.
   *
   * @return the interval. assumes property: `CoreTimeValue`
   */
  public CoreTimeValue getInterval() {
    // A zero handle from native code yields null, as with getTimeExtent and getTimeReference.
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetInterval(getHandle()));
  }

  /**
   * Returns the name of the `String` column that specifies the start time field.
   *
   * @return the start time field. assumes property: `String`
   */
  public String getStartTimeField() {
    byte[] ret = nativeGetStartTimeField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Describes the temporal extent of the layer.
   *
   * @return the time extent. assumes property: `CoreTimeExtent`
   */
  public CoreTimeExtent getTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }

  /**
   * Describes the discrete intervals for which data is available.
   *
   * @return the time interval. assumes property: `Long`
   */
  public long getTimeInterval() {
    // The number is counted in the units returned by getTimeUnit, so the two must be read
    // together.
    return nativeGetTimeInterval(getHandle());
  }

  /**
   * The time reference of the date time values of the layer fields.
   *
   * @return the time reference. assumes property: `CoreTimeReference`
   */
  public CoreTimeReference getTimeReference() {
    return CoreTimeReference.createCoreTimeReferenceFromHandle(nativeGetTimeReference(getHandle()));
  }

  /**
   * The time units of the TimeInterval.
   *
   * @return the time unit. assumes property: `CoreTimeUnit`
   */
  public CoreTimeUnit getTimeUnit() {
    return CoreTimeUnit.fromValue(nativeGetTimeUnit(getHandle()));
  }

  /**
   * Returns the name of column that specifies the track id.
   *
   * @return the track id field. assumes property: `String`
   */
  public String getTrackIdField() {
    byte[] ret = nativeGetTrackIdField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerTimeInfo.\n" + e.getMessage());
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
      // After disposal getHandle returns 0.
      mHandle = 0;
    }
  }

  // Native method declaration.
  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetEndTimeField(long handle);

  private static native boolean nativeGetHasLiveData(long handle);

  private static native long nativeGetInterval(long handle);

  private static native byte[] nativeGetStartTimeField(long handle);

  private static native long nativeGetTimeExtent(long handle);

  private static native long nativeGetTimeInterval(long handle);

  private static native long nativeGetTimeReference(long handle);

  private static native int nativeGetTimeUnit(long handle);

  private static native byte[] nativeGetTrackIdField(long handle);
}
