/*
 * Holds native simulation settings (start time, horizontal and vertical accuracy, velocity) behind
 * a long handle that this class creates and frees itself. Each property call forwards mHandle to a
 * static native method. Calls to close, dispose and finalize all funnel into disposeInner, which
 * destroys the handle once and then zeroes it.
 */
package com.sytenix.internal.jni;

public class CoreSimulationParameters implements java.io.Closeable  {
  /**
   * Native object handle; 0 means there is none or it has already been disposed.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Guards disposeInner so the native destroy runs at most once, even if close, dispose and the
   * finalizer are reached repeatedly or concurrently.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Ensure that the native library is loaded.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  public static CoreSimulationParameters createCoreSimulationParametersFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The public no-argument constructor allocates a native object, which must be freed before the
    // adopted handle overwrites mHandle.
    CoreSimulationParameters result = new CoreSimulationParameters();
    // Destroy the handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  public CoreSimulationParameters() {
    super();
    this.mHandle = nativeCreate();
  }

  private native static long nativeCreate();

  public CoreSimulationParameters(CoreDateTime startTime,
      double horizontalAccuracy,
      double verticalAccuracy,
      double velocity) {
    super();
    // A null start time is passed as handle 0; the three doubles go through unchanged.
    this.mHandle = nativeCreateWithArguments((startTime != null ? startTime.getHandle() : 0),
        horizontalAccuracy, verticalAccuracy, velocity);
  }

  private native static long nativeCreateWithArguments(long startTimeHandle, double horizontalAccuracy,
      double verticalAccuracy, double velocity);

  // Properties

  public long getHandle() {
    return mHandle;
  }

  public double getHorizontalAccuracy() {
    return nativeGetHorizontalAccuracy(getHandle());
  }

  public void setHorizontalAccuracy(double newValue) {
    nativeSetHorizontalAccuracy(getHandle(), newValue);
  }

  private native static double nativeGetHorizontalAccuracy(long handle);

  private native static void nativeSetHorizontalAccuracy(long handle, double newValue);

  public CoreDateTime getStartTime() {
    // Returns a new CoreDateTime wrapper on each call, or null when native code returns handle 0.
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
  }

  public void setStartTime(CoreDateTime newValue) {
    nativeSetStartTime(getHandle(), (newValue != null ? newValue.getHandle() : 0));
  }

  private native static long nativeGetStartTime(long handle);

  private native static void nativeSetStartTime(long handle, long newValue);

  public double getVelocity() {
    return nativeGetVelocity(getHandle());
  }

  public void setVelocity(double newValue) {
    nativeSetVelocity(getHandle(), newValue);
  }

  private native static double nativeGetVelocity(long handle);

  private native static void nativeSetVelocity(long handle, double newValue);

  public double getVerticalAccuracy() {
    return nativeGetVerticalAccuracy(getHandle());
  }

  public void setVerticalAccuracy(double newValue) {
    nativeSetVerticalAccuracy(getHandle(), newValue);
  }

  private native static double nativeGetVerticalAccuracy(long handle);

  private native static void nativeSetVerticalAccuracy(long handle, double newValue);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      // Errors here are logged and swallowed, so finalization still reaches super.finalize in the
      // finally block.
      disposeInner();
    } catch (Exception e) {
      // Finalizers should ignore all exceptions, but we should at least log them.
      System.err.println("Error - exception thrown in finalizer of CoreSimulationParameters.\n" + e.getMessage());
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
    // compareAndSet flips the flag atomically, so only the first caller proceeds; later calls
    // return without touching native memory.
    if (mDisposed.compareAndSet(false, true)) {
      // Only attempt to destroy the handle if it is non-zero.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing afterwards makes getHandle return 0, so later property calls no longer carry the
      // freed handle.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
