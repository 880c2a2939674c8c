package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper over a native service area task info handle, which it owns and releases once.
 */
public class CoreServiceAreaTaskInfo implements Closeable {
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    protected static native void nativeDestroy(long handle);


    private static native long nativeGetAccumulateAttributeNames(long handle);

    private static native long nativeGetCostAttributes(long handle);

    private static native long nativeGetDefaultImpedanceCutoffs(long handle);

    private static native byte[] nativeGetDefaultTravelModeName(long handle);

    private static native int nativeGetGeometryAtCutoff(long handle);

    private static native int nativeGetGeometryAtOverlap(long handle);

    private static native double nativeGetMaxLocatingDistance(long handle);

    private static native byte[] nativeGetNetworkName(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native double nativeGetPolygonBufferDistance(long handle);

    private static native int nativeGetPolygonDetail(long handle);

    private static native long nativeGetRestrictionAttributes(long handle);

    private static native boolean nativeGetReturnPolygons(long handle);

    private static native boolean nativeGetReturnPolylines(long handle);

    private static native long nativeGetStartTime(long handle);

    private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);

    private static native int nativeGetTravelDirection(long handle);

    private static native long nativeGetTravelModes(long handle);

    protected CoreServiceAreaTaskInfo()
    {
    }

    /**
     * Returns null for handle 0. Otherwise the wrapper takes ownership and destroys the handle
     * when it is disposed.
     */
    public static CoreServiceAreaTaskInfo createCoreServiceAreaTaskInfoFromHandle(long handle)
    {
        if (0 == handle) return null;
        CoreServiceAreaTaskInfo instance = new CoreServiceAreaTaskInfo();
        if (0 != instance.mHandle) CoreServiceAreaTaskInfo.nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the list of accumulate attribute names.
     */
    public CoreArray getAccumulateAttributeNames() {
        // The returned array wrapper is not tracked by this object, so disposing this info does
        // not dispose it.
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    /**
     * Returns the network cost attributes.
     */
    public CoreDictionary getCostAttributes() {
        // As with the arrays, the returned dictionary is not released by disposing this object.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
    }

    /**
     * Returns the default impedance values.
     */
    public CoreArray getDefaultImpedanceCutoffs() {
        return CoreArray.createFromHandle(nativeGetDefaultImpedanceCutoffs(getHandle()));
    }

    /**
     * Returns the default travel mode for the service.
     */
    public String getDefaultTravelModeName() {
        // Native strings arrive as UTF-8 bytes. A null byte array gives a null string, not an
        // empty one.
        byte[] bytes = nativeGetDefaultTravelModeName(getHandle());
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returns the geometry type for generating polygons at cutoffs.
     */
    public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
        return CoreServiceAreaPolygonCutoffGeometry.fromValue(nativeGetGeometryAtCutoff(getHandle()));
    }

    /**
     * Returns the geometry type for overlapping polygons.
     */
    public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
        return CoreServiceAreaOverlapGeometry.fromValue(nativeGetGeometryAtOverlap(getHandle()));
    }

    /**
     * Returns the maximum distance a point can be from a network for it to be considered
     * 'on' the network.
     */
    public double getMaxLocatingDistance() {
        // A plain value read, so there is no wrapper to dispose.
        return nativeGetMaxLocatingDistance(getHandle());
    }

    /**
     * Returns the name of the network data source for the service area task.
     */
    public String getNetworkName() {
        byte[] bytes = nativeGetNetworkName(getHandle());
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returns the output spatial reference.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        // The spatial reference wrapper is returned to the caller and is not released by this
        // object's dispose.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    /**
     * Gets the buffer distance for the polygons.
     */
    public double getPolygonBufferDistance() {
        return nativeGetPolygonBufferDistance(getHandle());
    }

    /**
     * Gets the detail level of the polygons.
     */
    public CoreServiceAreaPolygonDetail getPolygonDetail() {
        return CoreServiceAreaPolygonDetail.fromValue(nativeGetPolygonDetail(getHandle()));
    }

    /**
     * Returns the restriction attributes.
     */
    public CoreDictionary getRestrictionAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
    }

    /**
     * Gets if the polygons should be returned or not.
     */
    public boolean getReturnPolygons() {
        return nativeGetReturnPolygons(getHandle());
    }

    /**
     * Gets if the polylines should be returned or not.
     */
    public boolean getReturnPolylines() {
        return nativeGetReturnPolylines(getHandle());
    }

    /**
     * Returns the start time.
     */
    public CoreDateTime getStartTime() {
        // The returned date-time wrapper is independent of this object's lifetime.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    /**
     * Returns the list of supported restriction usage parameter values.
     */
    public CoreArray getSupportedRestrictionUsageParameterValues() {
        return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
    }

    /**
     * Returns the travel direction.
     */
    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    /**
     * Returns the list of all travel modes supported for the service area task.
     */
    public CoreArray getTravelModes() {
        return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
    }

    /**
     * Fallback for a missed dispose. Exceptions are logged and swallowed so that super.finalize
     * always runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch ( Exception e ) {
            System.err.println( "Error - exception thrown in finalizer of CoreServiceAreaTaskInfo.\n" + e.getMessage() );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner()
    {
        // Only the first call releases the handle. Later calls, or a race with the finalizer, do
        // nothing.
        if (mDisposed.compareAndSet( false, true )) {

            // This class registers no callbacks, so releasing the handle is the whole cleanup.
            if (0 != getHandle()) CoreServiceAreaTaskInfo.nativeDestroy( getHandle() );
            mHandle = 0;
        }
    }

    static {
        // Runs when the class is first loaded, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }
}
