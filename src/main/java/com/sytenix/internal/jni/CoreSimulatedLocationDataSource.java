/*
 * Wraps a native simulated location source, exposing its current location index, iteration rate
 * and location collection as handle-forwarding properties. Locations can be set directly as a
 * CoreVector, or built natively from a polyline, optionally with CoreSimulationParameters. Every
 * object argument crosses the boundary as its handle, with null sent as 0.
 */
package com.sytenix.internal.jni;

public class CoreSimulatedLocationDataSource extends CoreLocationDataSource {

  public static CoreSimulatedLocationDataSource createCoreSimulatedLocationDataSourceFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // Construction runs nativeCreate, so the fresh handle it made is destroyed before the caller's
    // handle is adopted; the returned wrapper then owns that handle.
    CoreSimulatedLocationDataSource result = new CoreSimulatedLocationDataSource();
    // Destroy the handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  public CoreSimulatedLocationDataSource() {
    super();
    this.mHandle = nativeCreate();
  }

  private native static long nativeCreate();

  // Properties

  public int getCurrentLocationIndex() {
    return nativeGetCurrentLocationIndex(getHandle());
  }

  public void setCurrentLocationIndex(int newValue) {
    nativeSetCurrentLocationIndex(getHandle(), newValue);
  }

  private native static int nativeGetCurrentLocationIndex(long handle);

  private native static void nativeSetCurrentLocationIndex(long handle, int newValue);

  public double getIterationRate() {
    return nativeGetIterationRate(getHandle());
  }

  public void setIterationRate(double newValue) {
    nativeSetIterationRate(getHandle(), newValue);
  }

  private native static double nativeGetIterationRate(long handle);

  private native static void nativeSetIterationRate(long handle, double newValue);

  public CoreVector getLocations() {
    // Each call wraps the native vector handle in a new CoreVector, or returns null when native
    // code returns 0.
    return CoreVector.createCoreVectorFromHandle(nativeGetLocations(getHandle()));
  }

  public void setLocations(CoreVector newValue) {
    nativeSetLocations(getHandle(), (newValue != null ? newValue.getHandle() : 0));
  }

  private native static long nativeGetLocations(long handle);

  private native static void nativeSetLocations(long handle, long newValue);

  // Methods

  public void setLocationsWithPolyline(CorePolyline polyline) {
    nativeSetLocationsWithPolyline(getHandle(), (polyline != null ? polyline.getHandle() : 0));
  }

  private native static void nativeSetLocationsWithPolyline(long handle, long polylineHandle);

  public void setLocationsWithPolylineAndParameters(CorePolyline polyline,
      CoreSimulationParameters simulationParameters) {
    // Either argument may be null; it is passed as handle 0, and native code decides how to treat
    // it.
    nativeSetLocationsWithPolylineAndParameters(getHandle(),
        (polyline != null ? polyline.getHandle() : 0),
        (simulationParameters != null ? simulationParameters.getHandle() : 0));
  }

  private native static void nativeSetLocationsWithPolylineAndParameters(long handle,
      long polylineHandle, long simulationParametersHandle);
}
