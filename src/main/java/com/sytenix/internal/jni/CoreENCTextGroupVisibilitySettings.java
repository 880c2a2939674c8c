/*
 * Wraps a native settings object that holds one on/off flag per named group of chart text, and
 * exposes each flag as a getter and setter pair. Every accessor passes the stored handle to a
 * static native method. No value is kept on the Java side, so reads reflect the native state,
 * including changes made by resetToDefaults. Instances are built by the static handle factory. The
 * wrapper then owns that handle and destroys it once, through close, dispose or the finalizer,
 * whichever runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the visibility settings for ENC text groups.
 */
public class CoreENCTextGroupVisibilitySettings implements Closeable {
  static {
    // Runs when the class is initialized, so environment setup is done before the factory, any
    // accessor or any native method of this class can be reached.
    ArcGISEnvironment.initialize();
  }

  // Handle to Core Object
  protected long mHandle;

  // Helper for the native weak global reference
  protected long mWeakGlobalReferenceHelper;

  /**
   * Set by the first disposal. Later calls to close, dispose or the finalizer see true and skip
   * destroying the handle again.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Protected Constructor
  protected CoreENCTextGroupVisibilitySettings() {
  }

  // Static factory method wrapping an existing native handle
  public static CoreENCTextGroupVisibilitySettings createCoreENCTextGroupVisibilitySettingsFromHandle(
      long handle) {
    // A zero handle means there is no native object, so the caller gets null rather than a wrapper
    // around nothing.
    if (handle == 0) return null;

    CoreENCTextGroupVisibilitySettings result = new CoreENCTextGroupVisibilitySettings();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // From here the wrapper owns the handle, because disposing it calls nativeDestroy on this
    // value. The same handle should therefore not be given to two wrappers.
    result.mHandle = handle;
    return result;
  }

  // Accessor for the native handle
  public long getHandle() {
    // Returns zero once the wrapper has been disposed, because disposeInner clears the field.
    return mHandle;
  }

  // Properties
  public boolean getBerthNumber() {
    // Reads the flag from the native object on every call; nothing is cached here.
    return nativeGetBerthNumber(getHandle());
  }

  public void setBerthNumber(boolean value) {
    // Writes through immediately, so a later getBerthNumber call returns the value the native
    // object now holds.
    nativeSetBerthNumber(getHandle(), value);
  }

  public boolean getCurrentVelocity() {
    return nativeGetCurrentVelocity(getHandle());
  }

  public void setCurrentVelocity(boolean value) {
    nativeSetCurrentVelocity(getHandle(), value);
  }

  public boolean getGeographicNames() {
    return nativeGetGeographicNames(getHandle());
  }

  public void setGeographicNames(boolean value) {
    nativeSetGeographicNames(getHandle(), value);
  }

  public boolean getHeightOfIsletOrLandFeature() {
    return nativeGetHeightOfIsletOrLandFeature(getHandle());
  }

  public void setHeightOfIsletOrLandFeature(boolean value) {
    nativeSetHeightOfIsletOrLandFeature(getHandle(), value);
  }

  public boolean getImportantText() {
    return nativeGetImportantText(getHandle());
  }

  public void setImportantText(boolean value) {
    nativeSetImportantText(getHandle(), value);
  }

  public boolean getLightDescription() {
    return nativeGetLightDescription(getHandle());
  }

  public void setLightDescription(boolean value) {
    nativeSetLightDescription(getHandle(), value);
  }

  public boolean getMagneticVariationAndSweptDepth() {
    return nativeGetMagneticVariationAndSweptDepth(getHandle());
  }

  public void setMagneticVariationAndSweptDepth(boolean value) {
    nativeSetMagneticVariationAndSweptDepth(getHandle(), value);
  }

  public boolean getNamesForPositionReporting() {
    return nativeGetNamesForPositionReporting(getHandle());
  }

  public void setNamesForPositionReporting(boolean value) {
    nativeSetNamesForPositionReporting(getHandle(), value);
  }

  public boolean getNatureOfSeabed() {
    return nativeGetNatureOfSeabed(getHandle());
  }

  public void setNatureOfSeabed(boolean value) {
    nativeSetNatureOfSeabed(getHandle(), value);
  }

  public boolean getNoteOnChartData() {
    return nativeGetNoteOnChartData(getHandle());
  }

  public void setNoteOnChartData(boolean value) {
    nativeSetNoteOnChartData(getHandle(), value);
  }

  public void resetToDefaults() {
    // Asks the native object to restore its defaults. Because the getters read through the handle,
    // they report the restored values on their next call.
    nativeResetToDefaults(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Releases the native object only if neither close nor dispose already did; otherwise the
      // atomic flag makes this a no-op.
      disposeInner();
    } catch (Exception exception) {
      // The exception is printed instead of rethrown, so super.finalize in the finally block still
      // runs.
      System.err.println(
          "Error - exception thrown in finalizer of CoreENCTextGroupVisibilitySettings.\n" +
              exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {

    // close and dispose both end here, so try-with-resources and an explicit dispose share the
    // same once-only release.
    disposeInner();
  }

  private void disposeInner() {

    // compareAndSet lets exactly one caller pass this check, even across threads. Any later call
    // returns without touching the handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Cleared after destruction so that getHandle no longer hands out the released handle.
      mHandle = 0;
    }
  }

  /**
   * Declared protected, so subclasses and classes in the package can call it. Here the factory and
   * disposeInner use it.
   */
  protected static native void nativeDestroy(long nativeHandle);

  /**
   * Each native accessor takes the raw handle as its first argument. The getters return the flag
   * and the setters take the new flag value.
   */
  private static native boolean nativeGetBerthNumber(long handle);

  private static native void nativeSetBerthNumber(long handle, boolean value);

  private static native boolean nativeGetCurrentVelocity(long handle);

  private static native void nativeSetCurrentVelocity(long handle, boolean value);

  private static native boolean nativeGetGeographicNames(long handle);

  private static native void nativeSetGeographicNames(long handle, boolean value);

  private static native boolean nativeGetHeightOfIsletOrLandFeature(long handle);

  private static native void nativeSetHeightOfIsletOrLandFeature(long handle, boolean value);

  private static native boolean nativeGetImportantText(long handle);

  private static native void nativeSetImportantText(long handle, boolean value);

  private static native boolean nativeGetLightDescription(long handle);

  private static native void nativeSetLightDescription(long handle, boolean value);

  private static native boolean nativeGetMagneticVariationAndSweptDepth(long handle);

  private static native void nativeSetMagneticVariationAndSweptDepth(long handle, boolean value);

  private static native boolean nativeGetNamesForPositionReporting(long handle);

  private static native void nativeSetNamesForPositionReporting(long handle, boolean value);

  private static native boolean nativeGetNatureOfSeabed(long handle);

  private static native void nativeSetNatureOfSeabed(long handle, boolean value);

  private static native boolean nativeGetNoteOnChartData(long handle);

  private static native void nativeSetNoteOnChartData(long handle, boolean value);

  private static native void nativeResetToDefaults(long handle);
}
