/*
 * Holds native snapping settings: a master enabled flag, toggles for feature snapping, geometry
 * guides, haptic feedback and candidate hints, a tolerance, and a per-source settings array. Each
 * getter and setter forwards mHandle to a static native method. The two sync methods hand the
 * source settings to native code, either alone or together with a CoreSnapRules and a
 * CoreSnapSourceEnablingBehavior. Disposal follows the once-only pattern: the first close, dispose
 * or finalize destroys the handle.
 */
package com.sytenix.internal.jni;

public class CoreSnapSettings implements java.io.Closeable  {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Ensure that the native library is loaded.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  public static CoreSnapSettings createCoreSnapSettingsFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The public constructor made a native object through nativeCreate; it is destroyed here so
    // that only the caller's handle is kept.
    CoreSnapSettings result = new CoreSnapSettings();
    // Destroy the handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  public CoreSnapSettings() {
    super();
    // Allocates a fresh native settings object, which this wrapper owns until dispose, close or
    // finalization frees it.
    this.mHandle = nativeCreate();
  }

  private native static long nativeCreate();

  // Properties

  public long getHandle() {
    return mHandle;
  }

  public boolean getIsEnabled() {
    return nativeGetIsEnabled(getHandle());
  }

  public void setIsEnabled(boolean newValue) {
    nativeSetIsEnabled(getHandle(), newValue);
  }

  private native static boolean nativeGetIsEnabled(long handle);

  private native static void nativeSetIsEnabled(long handle, boolean newValue);

  public boolean getIsFeatureSnappingEnabled() {
    return nativeGetIsFeatureSnappingEnabled(getHandle());
  }

  public void setIsFeatureSnappingEnabled(boolean newValue) {
    nativeSetIsFeatureSnappingEnabled(getHandle(), newValue);
  }

  private native static boolean nativeGetIsFeatureSnappingEnabled(long handle);

  private native static void nativeSetIsFeatureSnappingEnabled(long handle, boolean newValue);

  public boolean getIsGeometryGuidesEnabled() {
    return nativeGetIsGeometryGuidesEnabled(getHandle());
  }

  public void setIsGeometryGuidesEnabled(boolean newValue) {
    nativeSetIsGeometryGuidesEnabled(getHandle(), newValue);
  }

  private native static boolean nativeGetIsGeometryGuidesEnabled(long handle);

  private native static void nativeSetIsGeometryGuidesEnabled(long handle, boolean newValue);

  public boolean getIsHapticFeedbackEnabled() {
    return nativeGetIsHapticFeedbackEnabled(getHandle());
  }

  public void setIsHapticFeedbackEnabled(boolean newValue) {
    nativeSetIsHapticFeedbackEnabled(getHandle(), newValue);
  }

  private native static boolean nativeGetIsHapticFeedbackEnabled(long handle);

  private native static void nativeSetIsHapticFeedbackEnabled(long handle, boolean newValue);

  public boolean getIsSnapCandidateHintsEnabled() {
    return nativeGetIsSnapCandidateHintsEnabled(getHandle());
  }

  public void setIsSnapCandidateHintsEnabled(boolean newValue) {
    nativeSetIsSnapCandidateHintsEnabled(getHandle(), newValue);
  }

  private native static boolean nativeGetIsSnapCandidateHintsEnabled(long handle);

  private native static void nativeSetIsSnapCandidateHintsEnabled(long handle, boolean newValue);

  public CoreArray getSourceSettings() {
    // Has no setter: each call wraps the returned native handle with CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeGetSourceSettings(getHandle()));
  }

  private native static long nativeGetSourceSettings(long handle);

  public double getTolerance() {
    return nativeGetTolerance(getHandle());
  }

  public void setTolerance(double newValue) {
    nativeSetTolerance(getHandle(), newValue);
  }

  private native static double nativeGetTolerance(long handle);

  private native static void nativeSetTolerance(long handle, double newValue);

  public void syncSourceSettings() {
    // Forwards only the handle, with no rules or enabling behavior, unlike
    // syncSourceSettingsUsingRulesSourceEnablingBehavior below.
    nativeSyncSourceSettings(getHandle());
  }

  private native static void nativeSyncSourceSettings(long handle);

  public void syncSourceSettingsUsingRulesSourceEnablingBehavior(CoreSnapRules rules,
      CoreSnapSourceEnablingBehavior rulesSourceEnablingBehavior)
  {
    // rulesSourceEnablingBehavior must not be null, because getValue is called on it directly and
    // a null would throw NullPointerException. A null rules object is instead sent as handle 0.
    // The enum travels as its ordinal: PRESERVE is 0 and SETFROMRULES is 1.
    nativeSyncSourceSettingsUsingRulesSourceEnablingBehavior(getHandle(), (rules != null ? rules.getHandle() : 0), rulesSourceEnablingBehavior.getValue());
  }

  private native static void nativeSyncSourceSettingsUsingRulesSourceEnablingBehavior(long handle, long rulesHandle, int rulesSourceEnablingBehavior);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions from disposal are printed to standard error and swallowed, and super.finalize
      // still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      // Finalizers should ignore all exceptions, but we should at least log them.
      System.err.println("Error - exception thrown in finalizer of CoreSnapSettings.\n" + e.getMessage());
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
    // compareAndSet lets only the first caller destroy the handle; mHandle is then zeroed so later
    // calls see 0.
    if (mDisposed.compareAndSet(false, true)) {
      // Only attempt to destroy the handle if it is non-zero.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
