package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Logs the tracking steps performed by RouteTracker to a geodatabase that can be used later for debugging.
 */
public class CoreRouteTrackerLogger implements Closeable {
  static {
    // The static block runs once when the class is initialized, so the environment is set up
    // before any native call from this class.
    ArcGISEnvironment.initialize();
  }
  /**
   * Lets teardown run at most once across close, dispose and the finalizer.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreRouteTrackerLogger() {
  }

  /**
   * Creates a logger for a route tracker.
   *
   * @param routeTracker      the route tracker to log output.
   * @param sessionName       the name of the session.
   */
  public CoreRouteTrackerLogger(CoreRouteTracker routeTracker, String sessionName) {
    // A null route tracker is passed as handle 0. The session name is passed as a Java string.
    mHandle = nativeCreate(routeTracker != null ? routeTracker.getHandle() : 0, sessionName);
  }

  /**
   * @hide
   */
  public static CoreRouteTrackerLogger createCoreRouteTrackerLoggerFromHandle(long handle) {
    // A zero handle yields null; otherwise the new wrapper takes ownership of the handle.
    if (handle != 0) {
      CoreRouteTrackerLogger result = new CoreRouteTrackerLogger();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
      return result;
    }
    else {
      return null;
    }
  }

  private static native long nativeCreate(long routeTracker, String sessionName);

  protected static native void nativeDestroy(long handle);

  /**
   * @hide
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Gets the path to the baseline snapped geodatabase.
   */
  public String getBaselineDatabasePath() {
    // Native code returns UTF-8 bytes. A null array maps to null rather than to an empty string.
    byte[] bytesResult = nativeGetBaselineDatabasePath(getHandle());
    if (bytesResult != null) {
      return new String(bytesResult, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  private static native byte[] nativeGetBaselineDatabasePath(long handle);

  /**
   * Sets the path to the baseline snapped geodatabase.
   *
   * @param value a path.
   */
  public void setBaselineDatabasePath(String value) {
    // The setter passes the Java string directly, while the getter decodes bytes.
    nativeSetBaselineDatabasePath(getHandle(), value);
  }

  private static native void nativeSetBaselineDatabasePath(long handle, String value);

  /**
   * Gets the feature buffer.
   */
  public CoreArray getFeatureBuffer() {
    // Each call wraps whatever handle native code returns, giving a new CoreArray wrapper.
    return CoreArray.createFromHandle(nativeGetFeatureBuffer(getHandle()));
  }

  private static native long nativeGetFeatureBuffer(long handle);

  /**
   * Gets the feature cache.
   */
  public CoreArray getFeatureCache() {
    return CoreArray.createFromHandle(nativeGetFeatureCache(getHandle()));
  }

  private static native long nativeGetFeatureCache(long handle);

  /**
   * Gets a boolean value indicating whether there are feature queries in progress.
   */
  public boolean getIsFeatureQueryInProgress() {
    return nativeGetIsFeatureQueryInProgress(getHandle());
  }

  private static native boolean nativeGetIsFeatureQueryInProgress(long handle);

  /**
   * Gets a boolean value indicating whether a reroute operation is in progress.
   */
  public boolean getIsRerouteTaskInProgress() {
    return nativeGetIsRerouteTaskInProgress(getHandle());
  }

  private static native boolean nativeGetIsRerouteTaskInProgress(long handle);

  /**
   * Gets the spatial reference of locations written to the geodatabase's tables.
   */
  public CoreSpatialReference getLocationsSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetLocationsSpatialReference(getHandle()));
  }

  private static native long nativeGetLocationsSpatialReference(long handle);

  /**
   * Sets the spatial reference of locations written to the geodatabase's tables.
   *
   * @param value the spatial reference to use.
   */
  public void setLocationsSpatialReference(CoreSpatialReference value) {
    // A null spatial reference is passed as handle 0.
    nativeSetLocationsSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetLocationsSpatialReference(long handle, long value);

  /**
   * Gets the name of the session.
   */
  public String getSessionName() {
    // Decoded as UTF-8; a null array maps to null.
    byte[] bytesResult = nativeGetSessionName(getHandle());
    if (bytesResult != null) {
      return new String(bytesResult, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  private static native byte[] nativeGetSessionName(long handle);

  /**
   * Sets the name of the session.
   *
   * @param value a session name.
   */
  public void setSessionName(String value) {
    nativeSetSessionName(getHandle(), value);
  }

  private static native void nativeSetSessionName(long handle, String value);

  /**
   * Starts logging to the geodatabase.
   */
  public void startGeodatabaseLogging() {
    nativeStartGeodatabaseLogging(getHandle());
  }

  private static native void nativeStartGeodatabaseLogging(long handle);

  /**
   * Stops logging to the geodatabase.
   */
  public void stopGeodatabaseLogging() {
    nativeStopGeodatabaseLogging(getHandle());
  }

  private static native void nativeStopGeodatabaseLogging(long handle);

  @Override
  protected void finalize() throws Throwable {
    try {
      // disposeInner does nothing after an earlier close. Exceptions are printed and swallowed so
      // super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of " + CoreRouteTrackerLogger.class.getSimpleName() + ".\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * @hide
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // This class registers no callbacks, so teardown is only the native destroy, done at most
    // once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

}
