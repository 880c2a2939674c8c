/*
 * Wraps a native closest-facility parameters object, held as a long handle in mHandle, so Java
 * code can read and change its settings and its input facilities, incidents and barriers. Every
 * getter and setter forwards mHandle to a matching static native method. Enums cross as int codes,
 * converted with fromValue and getValue. Strings come back as UTF-8 byte arrays, and object values
 * cross as handles, with 0 sent for a Java null. The native object is released once, by close,
 * dispose or the finalizer, whichever reaches disposeInner first, and mHandle is 0 after that.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityParameters implements Closeable {

    static {
        // Runs once when the class is loaded, so the environment is initialized before any method
        // of this class can reach native code.
        ArcGISEnvironment.initialize();
    }
    /**
     * Address of the native object this wrapper controls; 0 means there is none, either because
     * none was adopted or because disposeInner has released it.
     */
    protected long mHandle;
    /**
     * Guards release: compareAndSet in disposeInner flips it from false to true exactly once, so
     * repeated or concurrent close, dispose and finalize calls destroy the native object at most
     * once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    protected CoreClosestFacilityParameters() {
    }

    /**
     * Adopts an existing native handle rather than creating one: the returned wrapper releases it
     * on close, dispose or finalization, so that handle should be released only through this
     * wrapper.
     */
    public static CoreClosestFacilityParameters createCoreClosestFacilityParametersFromHandle(long handle) {
        // A zero handle means native code produced no object, so callers such as clone get null
        // instead of a wrapper around address 0.
        if (handle == 0) {
            return null;
        }

        CoreClosestFacilityParameters instance = new CoreClosestFacilityParameters();
        if (instance.mHandle != 0) {
            nativeDestroy(instance.mHandle);
        }
        // The handle is stored as given with no native copy, so the wrapper and whoever supplied
        // the handle refer to the same native object.
        instance.mHandle = handle;
        return instance;
    }

    /**
     * Returns the raw address without checking the disposed flag; after disposal it is 0, and
     * every forwarding method passes that 0 on to native code.
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Each call wraps the returned handle in a new CoreVector, so repeated calls give distinct
     * Java wrappers.
     */
    public CoreVector getAccumulateAttributeNames() {
        long nativeReturnValue = nativeGetAccumulateAttributeNames(getHandle());

        return CoreVector.createCoreVectorFromHandle(nativeReturnValue);
    }

    public void setAccumulateAttributeNames(CoreVector value) {
        // A null vector is sent as handle 0, so passing null reaches native code instead of
        // throwing in Java; the other object-valued setters follow the same rule.
        nativeSetAccumulateAttributeNames(getHandle(), value != null ? value.getHandle() : 0);
    }

    public double getDefaultImpedanceCutoff() {
        return nativeGetDefaultImpedanceCutoff(getHandle());
    }

    public void setDefaultImpedanceCutoff(double value) {
        nativeSetDefaultImpedanceCutoff(getHandle(), value);
    }

    public int getDefaultTargetFacilityCount() {
        return nativeGetDefaultTargetFacilityCount(getHandle());
    }

    public void setDefaultTargetFacilityCount(int value) {
        nativeSetDefaultTargetFacilityCount(getHandle(), value);
    }

    public CoreUnitSystem getDirectionsDistanceUnits() {
        // The native int code is mapped back to the enum with fromValue; the style, shape type,
        // start-time usage and travel direction getters work the same way.
        return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    }

    public void setDirectionsDistanceUnits(CoreUnitSystem value) {
        // value.getValue() is evaluated before the native call, so a null enum throws
        // NullPointerException in Java and the native setting stays unchanged; the other enum
        // setters behave the same.
        nativeSetDirectionsDistanceUnits(getHandle(), value.getValue());
    }

    public String getDirectionsLanguage() {
        // Native code returns the text as raw bytes, which are decoded here as UTF-8; a null array
        // gives a null String rather than an exception.
        byte[] nativeReturnValue = nativeGetDirectionsLanguage(getHandle());
        if (nativeReturnValue != null) {
            return new String(nativeReturnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setDirectionsLanguage(String value) {
        // Unlike the getter, the setter hands the Java String straight to the native method, so
        // any conversion happens on the native side.
        nativeSetDirectionsLanguage(getHandle(), value);
    }

    public CoreDirectionsStyle getDirectionsStyle() {
        return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
    }

    public void setDirectionsStyle(CoreDirectionsStyle value) {
        nativeSetDirectionsStyle(getHandle(), value.getValue());
    }

    public CoreSpatialReference getOutputSpatialReference() {
        long nativeReturnValue = nativeGetOutputSpatialReference(getHandle());

        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeReturnValue);
    }

    public void setOutputSpatialReference(CoreSpatialReference value) {
        nativeSetOutputSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
    }

    public boolean getReturnDirections() {
        return nativeGetReturnDirections(getHandle());
    }

    public void setReturnDirections(boolean value) {
        nativeSetReturnDirections(getHandle(), value);
    }

    public boolean getReturnPointBarriers() {
        return nativeGetReturnPointBarriers(getHandle());
    }

    public void setReturnPointBarriers(boolean value) {
        nativeSetReturnPointBarriers(getHandle(), value);
    }

    public boolean getReturnPolygonBarriers() {
        return nativeGetReturnPolygonBarriers(getHandle());
    }

    public void setReturnPolygonBarriers(boolean value) {
        nativeSetReturnPolygonBarriers(getHandle(), value);
    }

    public boolean getReturnPolylineBarriers() {
        return nativeGetReturnPolylineBarriers(getHandle());
    }

    public void setReturnPolylineBarriers(boolean value) {
        nativeSetReturnPolylineBarriers(getHandle(), value);
    }

    public boolean getReturnRoutes() {
        return nativeGetReturnRoutes(getHandle());
    }

    public void setReturnRoutes(boolean value) {
        nativeSetReturnRoutes(getHandle(), value);
    }

    public CoreRouteShapeType getRouteShapeType() {
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    public void setRouteShapeType(CoreRouteShapeType value) {
        nativeSetRouteShapeType(getHandle(), value.getValue());
    }

    public CoreDateTime getStartTime() {
        long nativeReturnValue = nativeGetStartTime(getHandle());

        return CoreDateTime.createCoreDateTimeFromHandle(nativeReturnValue);
    }

    public void setStartTime(CoreDateTime value) {
        nativeSetStartTime(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreStartTimeUsage getStartTimeUsage() {
        return CoreStartTimeUsage.fromValue(nativeGetStartTimeUsage(getHandle()));
    }

    public void setStartTimeUsage(CoreStartTimeUsage value) {
        nativeSetStartTimeUsage(getHandle(), value.getValue());
    }

    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public void setTravelDirection(CoreTravelDirection value) {
        nativeSetTravelDirection(getHandle(), value.getValue());
    }

    public CoreTravelMode getTravelMode() {
        long nativeReturnValue = nativeGetTravelMode(getHandle());

        return CoreTravelMode.createCoreTravelModeFromHandle(nativeReturnValue);
    }

    public void setTravelMode(CoreTravelMode value) {
        nativeSetTravelMode(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Removes all facilities from this CoreClosestFacilityParameters parameters object.
     *
     */
    public void clearFacilities() {
        nativeClearFacilities(getHandle());
    }

    /**
     * Removes all incidents from this CoreClosestFacilityParameters parameters object.
     *
     */
    public void clearIncidents() {
        nativeClearIncidents(getHandle());
    }

    /**
     * Removes all point barriers from this CoreClosestFacilityParameters parameters object.
     *
     */
    public void clearPointBarriers() {
        nativeClearPointBarriers(getHandle());
    }

    /**
     * Removes all polygon barriers from this CoreClosestFacilityParameters parameters object.
     *
     */
    public void clearPolygonBarriers() {
        nativeClearPolygonBarriers(getHandle());
    }

    /**
     * Removes all polyline barriers from this CoreClosestFacilityParameters parameters object.
     *
     */
    public void clearPolylineBarriers() {
        nativeClearPolylineBarriers(getHandle());
    }

    /**
     * Returns a copy of this CoreClosestFacilityParameters parameters object.
     *
     */
    @Override
    public CoreClosestFacilityParameters clone() {
        // Does not call Object.clone, so no CloneNotSupportedException can arise even though the
        // class does not implement Cloneable. The returned handle goes through the factory, so the
        // copy gets its own wrapper and disposal flag, and a 0 handle gives null.
        long nativeReturnValue = nativeClone(getHandle());

        return createCoreClosestFacilityParametersFromHandle(nativeReturnValue);
    }

    /**
     * Returns the where clause of a specific facility table.
     *
     */
    public String getSearchWhereClause(String layerUri) {
        // layerUri selects which facility table's clause to read; the bytes are decoded as UTF-8,
        // and a null array gives null, as in getDirectionsLanguage.
        byte[] nativeReturnValue = nativeGetSearchWhereClause(getHandle(), layerUri);
        if (nativeReturnValue != null) {
            return new String(nativeReturnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the input facilities from the given vector.
     *
     * Pass a CoreVector parameter.
     */
    public void setFacilities(CoreVector facilities) {
        // Passing null sends handle 0 for the facilities vector; the incidents and barrier vector
        // setters below apply the same rule.
        nativeSetFacilities(getHandle(), facilities != null ? facilities.getHandle() : 0);
    }

    /**
     * Sets the facilities from a given CoreArcGISFeatureTable.
     *
     * Pass a CoreQueryParameters parameter to select a subset of facilities from the table
     * (pass @nullptr to use all facilities).
     *
     */
    public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        // Each handle is resolved on its own. For example, setFacilitiesWithFeatureTable(table,
        // null) sends (handle, the table's handle, 0), which by the comment above selects every
        // facility in the table. The four other table setters build their arguments the same way.
        nativeSetFacilitiesWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * Sets the input incidents from the given vector.
     *
     * Pass a CoreVector parameter.
     */
    public void setIncidents(CoreVector incidents) {
        nativeSetIncidents(getHandle(), incidents != null ? incidents.getHandle() : 0);
    }

    /**
     * Sets the incidents from a given CoreArcGISFeatureTable.
     *
     * Pass a CoreQueryParameters parameter to select a subset of incidents from the table (pass @nullptr to use all incidents).
     *
     */
    public void setIncidentsWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetIncidentsWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * Sets the point barriers from the given vector.
     *
     * Pass a CoreVector parameter.
     */
    public void setPointBarriers(CoreVector pointBarriers) {
        nativeSetPointBarriers(getHandle(), pointBarriers != null ? pointBarriers.getHandle() : 0);
    }

    /**
     * Sets the point barriers from a given CoreArcGISFeatureTable.
     *
     * Pass a CoreQueryParameters parameter to select a subset of point barriers from the table (pass @nullptr to use all point barriers).
     *
     */
    public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPointBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * Sets the polygon barriers from the given vector.
     *
     * Pass a CoreVector parameter.
     */
    public void setPolygonBarriers(CoreVector polygonBarriers) {
        nativeSetPolygonBarriers(getHandle(), polygonBarriers != null ? polygonBarriers.getHandle() : 0);
    }

    /**
     * Sets the polygon barriers from a given CoreArcGISFeatureTable.
     *
     * Pass a CoreQueryParameters parameter to select a subset of polygon barriers from the table (pass @nullptr to use all polygon barriers).
     *
     */
    public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolygonBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * Sets the polyline barriers from the given vector.
     *
     * Pass a CoreVector parameter.
     */
    public void setPolylineBarriers(CoreVector polylineBarriers) {
        nativeSetPolylineBarriers(getHandle(), polylineBarriers != null ? polylineBarriers.getHandle() : 0);
    }

    /**
     * Sets the polyline barriers from a given CoreArcGISFeatureTable.
     *
     * Pass a CoreQueryParameters parameter to select a subset of polyline barriers from the table (pass @nullptr to use all polyline barriers).
     *
     */
    public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolylineBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    /**
     * Sets the where clause of a specific facility table.
     *
     */
    public void setSearchWhereClause(String layerUri, String whereClause) {
        // Both strings go to native code unconverted; layerUri keys the clause that
        // getSearchWhereClause later reads back for the same table.
        nativeSetSearchWhereClause(getHandle(), layerUri, whereClause);
    }

    /**
     * Lets the garbage collector release the native object if close or dispose was never called;
     * if one of them was, disposeInner finds the flag already set and does nothing.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            // The exception is only printed, not rethrown, so a failed release does not abort
            // finalization.
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityParameters.\n" +
                    e.getMessage());
            e.printStackTrace();
        } finally {
            // Sits in finally so the superclass finalizer runs whether or not disposal threw.
            super.finalize();
        }
    }

    /**
     * Makes the wrapper usable in try-with-resources; close and dispose both end in disposeInner,
     * so calling both destroys the native object only once.
     */
    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        // Only the first caller gets through: its call flips the flag from false to true and goes
        // on to release. Every later call, including the finalizer after an explicit close, sees
        // true and returns at once.
        if (mDisposed.compareAndSet(false, true)) {
            // An instance whose handle is already 0 is still marked disposed, but no native
            // destroy is issued for it.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return 0, so further forwarding calls
            // pass 0 instead of the freed address.
            mHandle = 0;
        }
    }

    /**
     * Protected, unlike the other natives, so code in this package or in subclasses can release a
     * handle of this type directly.
     */
    protected static native void nativeDestroy(long handle);

    private static native void nativeSetStartTime(long handle, long value);

    private static native void nativeSetAccumulateAttributeNames(long handle, long value);

    private static native long nativeGetAccumulateAttributeNames(long handle);

    private static native void nativeSetDirectionsStyle(long handle, int value);

    private static native int nativeGetDirectionsStyle(long handle);

    private static native void nativeSetRouteShapeType(long handle, int value);

    private static native int nativeGetRouteShapeType(long handle);

    private static native void nativeSetDefaultTargetFacilityCount(long handle, int value);

    private static native int nativeGetDefaultTargetFacilityCount(long handle);

    private static native void nativeClearPolylineBarriers(long handle);

    private static native void nativeSetTravelDirection(long handle, int value);

    /**
     * The setter takes a String while the matching getter returns byte[], so UTF-8 decoding
     * happens only on the read side in Java.
     */
    private static native void nativeSetDirectionsLanguage(long handle, String value);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native void nativeClearIncidents(long handle);

    private static native long nativeGetTravelMode(long handle);

    private static native void nativeSetDirectionsDistanceUnits(long handle, int value);

    private static native int nativeGetStartTimeUsage(long handle);

    /**
     * The table variants take two extra handles, the feature table and the query parameters;
     * either is 0 when the matching Java argument was null.
     */
    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native int nativeGetTravelDirection(long handle);

    private static native void nativeSetStartTimeUsage(long handle, int value);

    private static native void nativeSetDefaultImpedanceCutoff(long handle, double value);

    private static native void nativeSetIncidentsWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetTravelMode(long handle, long value);

    private static native int nativeGetDirectionsDistanceUnits(long handle);

    private static native boolean nativeGetReturnPointBarriers(long handle);

    private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);

    private static native boolean nativeGetReturnPolylineBarriers(long handle);

    private static native boolean nativeGetReturnRoutes(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native void nativeClearFacilities(long handle);

    private static native boolean nativeGetReturnDirections(long handle);

    private static native double nativeGetDefaultImpedanceCutoff(long handle);

    private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetReturnPointBarriers(long handle, boolean value);

    private static native long nativeGetStartTime(long handle);

    private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);

    private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnPolygonBarriers(long handle);

    private static native byte[] nativeGetSearchWhereClause(long handle, String layerUri);

    private static native void nativeSetIncidents(long handle, long incidents);

    private static native void nativeClearPolygonBarriers(long handle);

    private static native void nativeSetReturnRoutes(long handle, boolean value);

    private static native void nativeSetSearchWhereClause(long handle, String layerUri, String whereClause);

    /**
     * Returns a handle for the copy, or 0; clone turns 0 into null through the factory.
     */
    private static native long nativeClone(long handle);

    private static native void nativeSetPolygonBarriers(long handle, long polygonBarriers);

    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeClearPointBarriers(long handle);

    private static native void nativeSetReturnDirections(long handle, boolean value);

    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPolylineBarriers(long handle, long polylineBarriers);

    private static native void nativeSetFacilities(long handle, long facilities);

    private static native void nativeSetPointBarriers(long handle, long pointBarriers);
}
