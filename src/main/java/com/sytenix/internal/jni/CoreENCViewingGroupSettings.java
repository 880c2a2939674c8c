/*
 * Wraps a native object that holds one visibility flag per named chart viewing group, each exposed
 * as a boolean getter and setter. The accessors hold no state of their own: each passes mHandle to
 * a static native method. The native object is therefore the single source of the values, and
 * changes made by resetToDefaults are seen by the next get. A wrapper is obtained from the handle
 * factory and owns that handle afterwards. It releases the handle once, through close, dispose or
 * finalization, and an atomic flag decides which of these does the work.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the visibility settings for ENC viewing groups.
 */
public class CoreENCViewingGroupSettings implements Closeable {
  static {
    // Class initialization runs this before the factory or any native method is used, so every
    // call below happens after the environment has been set up.
    ArcGISEnvironment.initialize();
  }

  // Handle to Core Object
  protected long mHandle;

  // Helper for the native weak global reference
  protected long mWeakGlobalReferenceHelper;

  /**
   * Starts false and flips to true exactly once. This flag, not mHandle, is what stops a second
   * native destroy when close and the finalizer both run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Protected Constructor
  protected CoreENCViewingGroupSettings() {
  }

  // Static factory method wrapping an existing native handle
  public static CoreENCViewingGroupSettings createCoreENCViewingGroupSettingsFromHandle(
      long handle) {
    // Zero is treated as having no native object, so callers must check for null instead of
    // getting an empty wrapper.
    if (handle == 0) return null;

    CoreENCViewingGroupSettings result = new CoreENCViewingGroupSettings();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // The wrapper takes ownership here, because its disposal will pass this exact value to
    // nativeDestroy. The caller should not destroy the handle itself or wrap it again.
    result.mHandle = handle;
    return result;
  }

  // Accessor for the native handle
  public long getHandle() {
    // After disposal this returns zero, and every accessor below then passes zero to its native
    // method.
    return mHandle;
  }

  // Properties
  public boolean getAllIsolatedDangers() {
    // Each getter reads through to the native object on every call, so a change made through the
    // same handle elsewhere is seen immediately.
    return nativeGetAllIsolatedDangers(getHandle());
  }

  public void setAllIsolatedDangers(boolean value) {
    // Setters write straight to the native object; there is no Java-side field to keep in sync.
    nativeSetAllIsolatedDangers(getHandle(), value);
  }

  public boolean getArchipelagicSeaLanes() {
    return nativeGetArchipelagicSeaLanes(getHandle());
  }

  public void setArchipelagicSeaLanes(boolean value) {
    nativeSetArchipelagicSeaLanes(getHandle(), value);
  }

  public boolean getBoundariesAndLimits() {
    return nativeGetBoundariesAndLimits(getHandle());
  }

  public void setBoundariesAndLimits(boolean value) {
    nativeSetBoundariesAndLimits(getHandle(), value);
  }

  public boolean getBuoysBeaconsAidsToNavigation() {
    return nativeGetBuoysBeaconsAidsToNavigation(getHandle());
  }

  public void setBuoysBeaconsAidsToNavigation(boolean value) {
    nativeSetBuoysBeaconsAidsToNavigation(getHandle(), value);
  }

  public boolean getBuoysBeaconsStructures() {
    return nativeGetBuoysBeaconsStructures(getHandle());
  }

  public void setBuoysBeaconsStructures(boolean value) {
    nativeSetBuoysBeaconsStructures(getHandle(), value);
  }

  public boolean getChartScaleBoundaries() {
    return nativeGetChartScaleBoundaries(getHandle());
  }

  public void setChartScaleBoundaries(boolean value) {
    nativeSetChartScaleBoundaries(getHandle(), value);
  }

  public boolean getDepthContours() {
    return nativeGetDepthContours(getHandle());
  }

  public void setDepthContours(boolean value) {
    nativeSetDepthContours(getHandle(), value);
  }

  public boolean getDryingLine() {
    return nativeGetDryingLine(getHandle());
  }

  public void setDryingLine(boolean value) {
    nativeSetDryingLine(getHandle(), value);
  }

  public boolean getLights() {
    return nativeGetLights(getHandle());
  }

  public void setLights(boolean value) {
    nativeSetLights(getHandle(), value);
  }

  public boolean getMagneticVariation() {
    return nativeGetMagneticVariation(getHandle());
  }

  public void setMagneticVariation(boolean value) {
    nativeSetMagneticVariation(getHandle(), value);
  }

  public boolean getOtherMiscellaneous() {
    return nativeGetOtherMiscellaneous(getHandle());
  }

  public void setOtherMiscellaneous(boolean value) {
    nativeSetOtherMiscellaneous(getHandle(), value);
  }

  public boolean getProhibitedAndRestrictedAreas() {
    return nativeGetProhibitedAndRestrictedAreas(getHandle());
  }

  public void setProhibitedAndRestrictedAreas(boolean value) {
    nativeSetProhibitedAndRestrictedAreas(getHandle(), value);
  }

  public boolean getSeabed() {
    return nativeGetSeabed(getHandle());
  }

  public void setSeabed(boolean value) {
    nativeSetSeabed(getHandle(), value);
  }

  public boolean getShipsRoutingSystemsAndFerryRoutes() {
    return nativeGetShipsRoutingSystemsAndFerryRoutes(getHandle());
  }

  public void setShipsRoutingSystemsAndFerryRoutes(boolean value) {
    nativeSetShipsRoutingSystemsAndFerryRoutes(getHandle(), value);
  }

  public boolean getSpotSoundings() {
    return nativeGetSpotSoundings(getHandle());
  }

  public void setSpotSoundings(boolean value) {
    nativeSetSpotSoundings(getHandle(), value);
  }

  public boolean getStandardMiscellaneous() {
    return nativeGetStandardMiscellaneous(getHandle());
  }

  public void setStandardMiscellaneous(boolean value) {
    nativeSetStandardMiscellaneous(getHandle(), value);
  }

  public boolean getSubmarineCablesAndPipelines() {
    return nativeGetSubmarineCablesAndPipelines(getHandle());
  }

  public void setSubmarineCablesAndPipelines(boolean value) {
    nativeSetSubmarineCablesAndPipelines(getHandle(), value);
  }

  public boolean getTidal() {
    return nativeGetTidal(getHandle());
  }

  public void setTidal(boolean value) {
    nativeSetTidal(getHandle(), value);
  }

  public void resetToDefaults() {
    // Restores the native object's default flags. Since nothing is cached here, the getters above
    // report the restored values on their next call.
    nativeResetToDefaults(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Does real work only if the wrapper was not closed or disposed earlier; otherwise the flag
      // in disposeInner makes it return at once.
      disposeInner();
    } catch (Exception exception) {
      // Failures are logged to standard error rather than thrown, and the finally block still
      // hands control to super.finalize.
      System.err.println(
          "Error - exception thrown in finalizer of CoreENCViewingGroupSettings.\n" +
              exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    // Lets the wrapper be used in try-with-resources, doing the same work as dispose.
    dispose();
  }

  public void dispose() {

    disposeInner();
  }

  private void disposeInner() {

    // If two threads dispose at once, only the one that wins this compare-and-set destroys the
    // native object.
    if (mDisposed.compareAndSet(false, true)) {
      // Skips the native call when the handle is zero, as it would be for a wrapper built by the
      // protected constructor without the factory.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Zeroing after the destroy call means getHandle cannot return a handle that has already
      // been released.
      mHandle = 0;
    }
  }

  /**
   * Used by both the factory and disposeInner. It is protected, so subclasses and other classes in
   * the package can release handles of this type.
   */
  protected static native void nativeDestroy(long nativeHandle);

  /**
   * Every native below takes the handle first. Each group has one boolean getter and one setter
   * that takes the new value.
   */
  private static native boolean nativeGetAllIsolatedDangers(long handle);

  private static native void nativeSetAllIsolatedDangers(long handle, boolean value);

  private static native boolean nativeGetArchipelagicSeaLanes(long handle);

  private static native void nativeSetArchipelagicSeaLanes(long handle, boolean value);

  private static native boolean nativeGetBoundariesAndLimits(long handle);

  private static native void nativeSetBoundariesAndLimits(long handle, boolean value);

  private static native boolean nativeGetBuoysBeaconsAidsToNavigation(long handle);

  private static native void nativeSetBuoysBeaconsAidsToNavigation(long handle, boolean value);

  private static native boolean nativeGetBuoysBeaconsStructures(long handle);

  private static native void nativeSetBuoysBeaconsStructures(long handle, boolean value);

  private static native boolean nativeGetChartScaleBoundaries(long handle);

  private static native void nativeSetChartScaleBoundaries(long handle, boolean value);

  private static native boolean nativeGetDepthContours(long handle);

  private static native void nativeSetDepthContours(long handle, boolean value);

  private static native boolean nativeGetDryingLine(long handle);

  private static native void nativeSetDryingLine(long handle, boolean value);

  private static native boolean nativeGetLights(long handle);

  private static native void nativeSetLights(long handle, boolean value);

  private static native boolean nativeGetMagneticVariation(long handle);

  private static native void nativeSetMagneticVariation(long handle, boolean value);

  private static native boolean nativeGetOtherMiscellaneous(long handle);

  private static native void nativeSetOtherMiscellaneous(long handle, boolean value);

  private static native boolean nativeGetProhibitedAndRestrictedAreas(long handle);

  private static native void nativeSetProhibitedAndRestrictedAreas(long handle, boolean value);

  private static native boolean nativeGetSeabed(long handle);

  private static native void nativeSetSeabed(long handle, boolean value);

  private static native boolean nativeGetShipsRoutingSystemsAndFerryRoutes(long handle);

  private static native void nativeSetShipsRoutingSystemsAndFerryRoutes(long handle, boolean value);

  private static native boolean nativeGetSpotSoundings(long handle);

  private static native void nativeSetSpotSoundings(long handle, boolean value);

  private static native boolean nativeGetStandardMiscellaneous(long handle);

  private static native void nativeSetStandardMiscellaneous(long handle, boolean value);

  private static native boolean nativeGetSubmarineCablesAndPipelines(long handle);

  private static native void nativeSetSubmarineCablesAndPipelines(long handle, boolean value);

  private static native boolean nativeGetTidal(long handle);

  private static native void nativeSetTidal(long handle, boolean value);

  /**
   * Resets the native object identified by the handle; the Java wrapper keeps no copy that would
   * need refreshing.
   */
  private static native void nativeResetToDefaults(long handle);
}
