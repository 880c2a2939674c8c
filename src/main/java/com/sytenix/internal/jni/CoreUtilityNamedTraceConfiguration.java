/*
 * Read-only wrapper over a native named trace configuration handle. Text getters receive UTF-8
 * byte arrays from native code and decode them. Enum getters convert native integers through
 * fromValue, and object getters wrap the returned handles with their factories. The factory is the
 * only way to build an instance and returns null for handle 0. The handle is released once, by
 * dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNamedTraceConfiguration implements Closeable
{
  static {
    // Class initialization runs the environment setup before any native call in this class.
    ArcGISEnvironment.initialize();
  }
  /**
   * Ensures nativeDestroy runs at most once across dispose, close and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreUtilityNamedTraceConfiguration() {
    // Do nothing
  }

  public static CoreUtilityNamedTraceConfiguration createCoreUtilityNamedTraceConfigurationFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityNamedTraceConfiguration cls = new CoreUtilityNamedTraceConfiguration();
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public long getHandle() { return mHandle; }

  public String getCreator() {
    byte[] result = nativeGetCreator(getHandle());
    // A null array from native code stays null instead of becoming an empty string.
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }
  private static native byte[] nativeGetCreator(long handle);

  public String getDescription() {
    byte[] result = nativeGetDescription(getHandle());
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }
  private static native byte[] nativeGetDescription(long handle);

  public CoreGUID getGlobalId() {
    return CoreGUID.createCoreGUIDFromHandle(nativeGetGlobalId(getHandle()));
  }
  private static native long nativeGetGlobalId(long handle);

  public CoreUtilityMinimumStartingLocations getMinimumStartingLocations() {
    // Throws UnsupportedOperationException if native code returns any integer other than 1 or 2.
    return CoreUtilityMinimumStartingLocations.fromValue(nativeGetMinimumStartingLocations(getHandle()));
  }
  private static native int nativeGetMinimumStartingLocations(long handle);

  public String getName() {
    byte[] result = nativeGetName(getHandle());
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }
  private static native byte[] nativeGetName(long handle);

  public CoreArray getResultTypes() {
    return CoreArray.createFromHandle(nativeGetResultTypes(getHandle()));
  }
  private static native long nativeGetResultTypes(long handle);

  public CoreArray getTags() {
    return CoreArray.createFromHandle(nativeGetTags(getHandle()));
  }
  private static native long nativeGetTags(long handle);

  public CoreUtilityTraceType getTraceType() {
    return CoreUtilityTraceType.fromValue(nativeGetTraceType(getHandle()));
  }
  private static native int nativeGetTraceType(long handle);

  public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
    return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetDefaultTraceConfiguration(getHandle()));
  }
  private static native long nativeGetDefaultTraceConfiguration(long handle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions from disposal are printed to standard error rather than thrown, and
      // super.finalize still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNamedTraceConfiguration.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() { dispose(); }

  /**
   * Dispose and destroy this object.
   */
public void dispose()  {
    disposeInner();
  }
  private void disposeInner()  {
    // Only the first caller gets past compareAndSet, so a finalizer running after close does not
    // destroy the handle a second time.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After this, every getter passes handle 0 to native code.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
