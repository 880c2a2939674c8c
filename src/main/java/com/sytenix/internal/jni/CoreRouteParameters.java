/*
 * Wraps a natively held set of route-solving parameters behind a long handle, with every getter
 * and setter passing that handle to a matching static native function. Values cross the boundary
 * in plain forms: enums as their int codes, returned strings as UTF-8 bytes, and other wrapper
 * objects as their own handles, with null sent as 0. The Java side stores no parameter values, so
 * every read goes back to the native side. The handle comes from nativeCreate in the constructor
 * or is adopted by the factory, and it lives in mHandle until close, dispose or the finalizer runs
 * disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteParameters implements Closeable {

  static {
    // Runs when the class is first initialized, which Java guarantees happens before any of this
    // class's static native methods can be invoked.
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;

  /**
   * Guards disposeInner so that the native destroy step happens at most once per instance, even if
   * close, dispose and the finalizer all run, or run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Zero means the instance owns no native object, either because it was never given one or
   * because it has already been disposed.
   */
  protected long mHandle;

  /**
   * Adopts an existing native handle instead of creating a new one. For example,
   * createCoreRouteParametersFromHandle(0) returns null, and a nonzero handle yields an instance
   * whose getHandle returns that exact value.
   */
  public static CoreRouteParameters createCoreRouteParametersFromHandle(long handle) {
    CoreRouteParameters result;
    if( handle != 0 ) {
      result = new CoreRouteParameters();
      // The public constructor has already called nativeCreate, so its handle is passed to
      // nativeDestroy here. Otherwise it would be overwritten and never destroyed.
      if( result.mHandle != 0 ) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    else {
      result = null;
    }
    return result;
  }

  public long getHandle() {
    return this.mHandle;
  }

  /**
   * Each instance built this way starts with a handle from nativeCreate, and that handle is
   * released through close, dispose or the finalizer.
   */
  public CoreRouteParameters() {
    this.mHandle = nativeCreate();
  }

  public CoreVector getAccumulateAttributeNames() {
    
    // The vector is wrapped in a new CoreVector object on each call, so two calls return distinct
    // Java wrappers.
    CoreVector result = CoreVector.createCoreVectorFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    return result;
  }

  public void setAccumulateAttributeNames(CoreVector accumulateAttributeNames) {
    
    // A null vector is sent as handle 0, so the caller cannot pass null straight through the
    // handle call. Setting the attribute names to null reaches the native side as 0.
    long accumulateAttributeNamesHandle = 0;
    if (accumulateAttributeNames != null) {
      accumulateAttributeNamesHandle = accumulateAttributeNames.getHandle();
    }
    nativeSetAccumulateAttributeNames(getHandle(), accumulateAttributeNamesHandle);
  }

  public CoreUnitSystem getDirectionsDistanceUnits() {
    
    // The native side returns an int code that fromValue maps back to an enum constant.
    CoreUnitSystem result = CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    return result;
  }

  public void setDirectionsDistanceUnits(CoreUnitSystem directionsDistanceUnits) {
    
    // The argument must be non-null, since getValue is called on it directly. Only its int code is
    // passed to the native side.
    int directionsDistanceUnitsValue = directionsDistanceUnits.getValue();
    nativeSetDirectionsDistanceUnits(getHandle(), directionsDistanceUnitsValue);
  }

  public String getDirectionsLanguage() {
    
    String result;
    // The native side returns raw bytes, which are decoded as UTF-8 here. A null array becomes a
    // null String rather than an empty one.
    byte[] resultBytes = nativeGetDirectionsLanguage(getHandle());
    if (resultBytes != null) {
      result = new String(resultBytes, StandardCharsets.UTF_8);
    }
    else {
      result = null;
    }
    return result;
  }

  public void setDirectionsLanguage(String directionsLanguage) {
    
    // Unlike the getter, the setter hands the Java String to the native function unconverted.
    nativeSetDirectionsLanguage(getHandle(), directionsLanguage);
  }

  public CoreDirectionsStyle getDirectionsStyle() {
    
    CoreDirectionsStyle result = CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
    return result;
  }

  public void setDirectionsStyle(CoreDirectionsStyle directionsStyle) {
    
    // As with the distance units, a null style would throw when getValue is called, before any
    // native call is made.
    int directionsStyleValue = directionsStyle.getValue();
    nativeSetDirectionsStyle(getHandle(), directionsStyleValue);
  }

  public boolean getFindBestSequence() {
    
    boolean result = nativeGetFindBestSequence(getHandle());
    return result;
  }

  public void setFindBestSequence(boolean findBestSequence) {
    
    nativeSetFindBestSequence(getHandle(), findBestSequence);
  }

  public CoreSpatialReference getOutputSpatialReference() {
    
    // The returned handle is wrapped through CoreSpatialReference's own factory, so the null or
    // zero-handle behavior is whatever that factory defines.
    CoreSpatialReference result = CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    return result;
  }

  public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
    
    long outputSpatialReferenceHandle = 0;
    if (outputSpatialReference != null) {
      outputSpatialReferenceHandle = outputSpatialReference.getHandle();
    }
    nativeSetOutputSpatialReference(getHandle(), outputSpatialReferenceHandle);
  }

  public boolean getPreserveFirstStop() {
    
    boolean result = nativeGetPreserveFirstStop(getHandle());
    return result;
  }

  public void setPreserveFirstStop(boolean preserveFirstStop) {
    
    nativeSetPreserveFirstStop(getHandle(), preserveFirstStop);
  }

  public boolean getPreserveLastStop() {
    
    boolean result = nativeGetPreserveLastStop(getHandle());
    return result;
  }

  public void setPreserveLastStop(boolean preserveLastStop) {
    
    nativeSetPreserveLastStop(getHandle(), preserveLastStop);
  }

  public boolean getReturnDirections() {
    
    boolean result = nativeGetReturnDirections(getHandle());
    return result;
  }

  public void setReturnDirections(boolean returnDirections) {
    
    nativeSetReturnDirections(getHandle(), returnDirections);
  }

  public boolean getReturnPointBarriers() {
    
    boolean result = nativeGetReturnPointBarriers(getHandle());
    return result;
  }

  public void setReturnPointBarriers(boolean returnPointBarriers) {
    
    nativeSetReturnPointBarriers(getHandle(), returnPointBarriers);
  }

  public boolean getReturnPolygonBarriers() {
    
    boolean result = nativeGetReturnPolygonBarriers(getHandle());
    return result;
  }

  public void setReturnPolygonBarriers(boolean returnPolygonBarriers) {
    
    nativeSetReturnPolygonBarriers(getHandle(), returnPolygonBarriers);
  }

  public boolean getReturnPolylineBarriers() {
    
    boolean result = nativeGetReturnPolylineBarriers(getHandle());
    return result;
  }

  public void setReturnPolylineBarriers(boolean returnPolylineBarriers) {
    
    nativeSetReturnPolylineBarriers(getHandle(), returnPolylineBarriers);
  }

  public boolean getReturnRoutes() {
    
    boolean result = nativeGetReturnRoutes(getHandle());
    return result;
  }

  public void setReturnRoutes(boolean returnRoutes) {
    
    nativeSetReturnRoutes(getHandle(), returnRoutes);
  }

  public boolean getReturnStops() {
    
    boolean result = nativeGetReturnStops(getHandle());
    return result;
  }

  public void setReturnStops(boolean returnStops) {
    
    nativeSetReturnStops(getHandle(), returnStops);
  }

  public CoreRouteShapeType getRouteShapeType() {
    
    // The int is mapped by CoreRouteShapeType.fromValue, so a native value of 1 gives
    // STRAIGHTLINE. Any code outside 0 to 2 throws UnsupportedOperationException.
    CoreRouteShapeType result = CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    return result;
  }

  public void setRouteShapeType(CoreRouteShapeType routeShapeType) {
    
    // For example, TRUESHAPEWITHMEASURES is sent to the native side as 2.
    int routeShapeTypeValue = routeShapeType.getValue();
    nativeSetRouteShapeType(getHandle(), routeShapeTypeValue);
  }

  public CoreDateTime getStartTime() {
    
    // The start time is read fresh from the native side and wrapped in a new CoreDateTime on each
    // call.
    CoreDateTime result = CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    return result;
  }

  public void setStartTime(CoreDateTime startTime) {
    
    long startTimeHandle = 0;
    if (startTime != null) {
      startTimeHandle = startTime.getHandle();
    }
    nativeSetStartTime(getHandle(), startTimeHandle);
  }

  public CoreTravelMode getTravelMode() {
    
    CoreTravelMode result = CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
    return result;
  }

  public void setTravelMode(CoreTravelMode travelMode) {
    
    // As with the other object setters, null becomes handle 0 rather than being rejected on the
    // Java side.
    long travelModeHandle = 0;
    if (travelMode != null) {
      travelModeHandle = travelMode.getHandle();
    }
    nativeSetTravelMode(getHandle(), travelModeHandle);
  }

  /**
   * The four clear methods take no arguments beyond the handle and forward straight to their
   * native counterparts.
   */
  public void clearPointBarriers() {
    
    nativeClearPointBarriers(getHandle());
  }

  public void clearPolygonBarriers() {
    
    nativeClearPolygonBarriers(getHandle());
  }

  public void clearPolylineBarriers() {
    
    nativeClearPolylineBarriers(getHandle());
  }

  public void clearStops() {
    
    nativeClearStops(getHandle());
  }

  public CoreRouteParameters clone() {
    
    // nativeClone gives a separate native handle, which is adopted through the factory. A returned
    // 0 therefore yields null, and a non-null clone has its own disposal flag and must be closed
    // on its own.
    CoreRouteParameters result = CoreRouteParameters.createCoreRouteParametersFromHandle(nativeClone(getHandle()));
    return result;
  }

  /**
   * The locator input string is passed as is, and the result is decoded from UTF-8 bytes. A null
   * byte array from the native side gives null.
   */
  public String getSearchWhereClause(String locatorInput) {
    
    String result;
    byte[] resultBytes = nativeGetSearchWhereClause(getHandle(), locatorInput);
    if (resultBytes != null) {
      result = new String(resultBytes, StandardCharsets.UTF_8);
    }
    else {
      result = null;
    }
    return result;
  }

  public void setPointBarriers(CoreVector points) {
    
    long pointsHandle = 0;
    if (points != null) {
      pointsHandle = points.getHandle();
    }
    nativeSetPointBarriers(getHandle(), pointsHandle);
  }

  /**
   * Each argument is converted to a handle on its own, so either one, both or neither may be null
   * and sent as 0.
   */
  public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable coreArcGISFeatureTable, CoreQueryParameters coreQueryParameters) {
    
    long coreArcGISFeatureTableHandle = 0;
    if (coreArcGISFeatureTable != null) {
      coreArcGISFeatureTableHandle = coreArcGISFeatureTable.getHandle();
    }
    long coreQueryParametersHandle = 0;
    if (coreQueryParameters != null) {
      coreQueryParametersHandle = coreQueryParameters.getHandle();
    }
    nativeSetPointBarriersWithFeatureTable(getHandle(), coreArcGISFeatureTableHandle, coreQueryParametersHandle);
  }

  public void setPolygonBarriers(CoreVector polygons) {
    
    long polygonsHandle = 0;
    if (polygons != null) {
      polygonsHandle = polygons.getHandle();
    }
    nativeSetPolygonBarriers(getHandle(), polygonsHandle);
  }

  public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable coreArcGISFeatureTable, CoreQueryParameters coreQueryParameters) {
    
    long coreArcGISFeatureTableHandle = 0;
    if (coreArcGISFeatureTable != null) {
      coreArcGISFeatureTableHandle = coreArcGISFeatureTable.getHandle();
    }
    long coreQueryParametersHandle = 0;
    if (coreQueryParameters != null) {
      coreQueryParametersHandle = coreQueryParameters.getHandle();
    }
    nativeSetPolygonBarriersWithFeatureTable(getHandle(), coreArcGISFeatureTableHandle, coreQueryParametersHandle);
  }

  public void setPolylineBarriers(CoreVector polylines) {
    
    long polylinesHandle = 0;
    if (polylines != null) {
      polylinesHandle = polylines.getHandle();
    }
    nativeSetPolylineBarriers(getHandle(), polylinesHandle);
  }

  public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable coreArcGISFeatureTable, CoreQueryParameters coreQueryParameters) {
    
    long coreArcGISFeatureTableHandle = 0;
    if (coreArcGISFeatureTable != null) {
      coreArcGISFeatureTableHandle = coreArcGISFeatureTable.getHandle();
    }
    long coreQueryParametersHandle = 0;
    if (coreQueryParameters != null) {
      coreQueryParametersHandle = coreQueryParameters.getHandle();
    }
    nativeSetPolylineBarriersWithFeatureTable(getHandle(), coreArcGISFeatureTableHandle, coreQueryParametersHandle);
  }

  /**
   * Both strings go to the native side as Java Strings, with no encoding done here.
   */
  public void setSearchWhereClause(String locatorInput, String char_) {
    
    nativeSetSearchWhereClause(getHandle(), locatorInput, char_);
  }

  /**
   * Stops can be supplied either as a vector here or through the feature table overload below.
   * Both use the same null-to-zero handle conversion.
   */
  public void setStops(CoreVector stops) {
    
    long stopsHandle = 0;
    if (stops != null) {
      stopsHandle = stops.getHandle();
    }
    nativeSetStops(getHandle(), stopsHandle);
  }

  public void setStopsWithFeatureTable(CoreArcGISFeatureTable coreArcGISFeatureTable, CoreQueryParameters coreQueryParameters) {
    
    long coreArcGISFeatureTableHandle = 0;
    if (coreArcGISFeatureTable != null) {
      coreArcGISFeatureTableHandle = coreArcGISFeatureTable.getHandle();
    }
    long coreQueryParametersHandle = 0;
    if (coreQueryParameters != null) {
      coreQueryParametersHandle = coreQueryParameters.getHandle();
    }
    nativeSetStopsWithFeatureTable(getHandle(), coreArcGISFeatureTableHandle, coreQueryParametersHandle);
  }

  /**
   * Acts as a safety net for instances that were never closed. Because of the mDisposed flag, it
   * does nothing if close or dispose already ran.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      // Exceptions are reported to standard error instead of being rethrown, so finalization
      // continues.
      System.err.println("Error - exception thrown in finalizer of CoreRouteParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      // Placed in finally so the superclass finalizer runs whether or not disposeInner threw.
      super.finalize();
    }
  }

  /**
   * Implements Closeable so the instance can be used in try-with-resources. It shares its path
   * with dispose.
   */
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // run only once
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle is never passed to nativeDestroy.
      if( getHandle() != 0 ) {
        nativeDestroy(getHandle());
      }
      // After disposal, getHandle returns 0, and any later accessor call passes 0 to its native
      // function.
      mHandle = 0;
    }
  }

  /* Native functions */

  private static native long nativeCreate();

  /**
   * Declared protected so that the static factory and disposeInner can both use it from the class
   * itself.
   */
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetAccumulateAttributeNames(long handle);

  private static native void nativeSetAccumulateAttributeNames(long handle, long accumulateAttributeNamesHandle);

  private static native int nativeGetDirectionsDistanceUnits(long handle);

  private static native void nativeSetDirectionsDistanceUnits(long handle, int directionsDistanceUnitsValue);

  private static native byte[] nativeGetDirectionsLanguage(long handle);

  private static native void nativeSetDirectionsLanguage(long handle, String directionsLanguage);

  private static native int nativeGetDirectionsStyle(long handle);

  private static native void nativeSetDirectionsStyle(long handle, int directionsStyleValue);

  private static native boolean nativeGetFindBestSequence(long handle);

  private static native void nativeSetFindBestSequence(long handle, boolean findBestSequence);

  private static native long nativeGetOutputSpatialReference(long handle);

  private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReferenceHandle);

  private static native boolean nativeGetPreserveFirstStop(long handle);

  private static native void nativeSetPreserveFirstStop(long handle, boolean preserveFirstStop);

  private static native boolean nativeGetPreserveLastStop(long handle);

  private static native void nativeSetPreserveLastStop(long handle, boolean preserveLastStop);

  private static native boolean nativeGetReturnDirections(long handle);

  private static native void nativeSetReturnDirections(long handle, boolean returnDirections);

  private static native boolean nativeGetReturnPointBarriers(long handle);

  private static native void nativeSetReturnPointBarriers(long handle, boolean returnPointBarriers);

  private static native boolean nativeGetReturnPolygonBarriers(long handle);

  private static native void nativeSetReturnPolygonBarriers(long handle, boolean returnPolygonBarriers);

  private static native boolean nativeGetReturnPolylineBarriers(long handle);

  private static native void nativeSetReturnPolylineBarriers(long handle, boolean returnPolylineBarriers);

  private static native boolean nativeGetReturnRoutes(long handle);

  private static native void nativeSetReturnRoutes(long handle, boolean returnRoutes);

  private static native boolean nativeGetReturnStops(long handle);

  private static native void nativeSetReturnStops(long handle, boolean returnStops);

  private static native int nativeGetRouteShapeType(long handle);

  private static native void nativeSetRouteShapeType(long handle, int routeShapeTypeValue);

  private static native long nativeGetStartTime(long handle);

  private static native void nativeSetStartTime(long handle, long startTimeHandle);

  private static native long nativeGetTravelMode(long handle);

  private static native void nativeSetTravelMode(long handle, long travelModeHandle);

  private static native void nativeClearPointBarriers(long handle);

  private static native void nativeClearPolygonBarriers(long handle);

  private static native void nativeClearPolylineBarriers(long handle);

  private static native void nativeClearStops(long handle);

  private static native long nativeClone(long handle);

  private static native byte[] nativeGetSearchWhereClause(long handle, String locatorInput);

  private static native void nativeSetPointBarriers(long handle, long pointsHandle);

  private static native void nativeSetPointBarriersWithFeatureTable(long handle, long coreArcGISFeatureTableHandle, long coreQueryParametersHandle);

  private static native void nativeSetPolygonBarriers(long handle, long polygonsHandle);

  private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long coreArcGISFeatureTableHandle, long coreQueryParametersHandle);

  private static native void nativeSetPolylineBarriers(long handle, long polylinesHandle);

  private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long coreArcGISFeatureTableHandle, long coreQueryParametersHandle);

  private static native void nativeSetSearchWhereClause(long handle, String locatorInput, String char_);

  private static native void nativeSetStops(long handle, long stopsHandle);

  private static native void nativeSetStopsWithFeatureTable(long handle, long coreArcGISFeatureTableHandle, long coreQueryParametersHandle);

}
