/*
 * Wraps a native location data source built from a route tracker and another location data source,
 * created either by the public constructor or by adopting an existing native handle through the
 * static factory.
 */
package com.sytenix.internal.jni;

/**
 * Used to supply the user's location to the location display that is provided by RouteTracker.
 */
public class CoreRouteTrackerLocationDataSource extends CoreLocationDataSource {
  private CoreRouteTrackerLocationDataSource() {
  }

  public CoreRouteTrackerLocationDataSource(CoreRouteTracker routeTracker, CoreLocationDataSource locationDataSource) {
    // A null tracker or source is passed to native code as handle 0.
    mHandle = nativeCreateWithRouteTracker(routeTracker != null ? routeTracker.getHandle() : 0, locationDataSource != null ? locationDataSource.getHandle() : 0);
  }

  private static native long nativeCreateWithRouteTracker(long routeTracker, long locationDataSource);

  /**
   * @hide
   */
  public static CoreRouteTrackerLocationDataSource createCoreRouteTrackerLocationDataSourceFromHandle(long handle) {
    // A zero handle yields null instead of a wrapper.
    if (handle != 0) {
      CoreRouteTrackerLocationDataSource result = new CoreRouteTrackerLocationDataSource();
      // Releases any handle set during construction before adopting the given one, so that earlier
      // handle is not leaked.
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

}
