/*
 * Wraps a native closest-facility result, held as a handle in mHandle, and offers only getters
 * over it. Each getter forwards the handle, plus any index or attribute name, to a static native
 * method. Collections come back wrapped as CoreArray, a single route as CoreClosestFacilityRoute,
 * and text as UTF-8 bytes decoded into a String. Release follows a once-only pattern: close,
 * dispose and the finalizer all lead to disposeInner, which is guarded by an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityResult implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    protected CoreClosestFacilityResult() {
    }

    /**
     * Wraps an existing result handle without copying it and returns null for 0; the wrapper then
     * releases that handle when it is disposed.
     */
    public static CoreClosestFacilityResult createCoreClosestFacilityResultFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        CoreClosestFacilityResult instance = new CoreClosestFacilityResult();
        if (instance.mHandle != 0) {
            nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return this.mHandle;
    }

    public String getDirectionsLanguage() {
        byte[] nativeReturnValue = nativeGetDirectionsLanguage(getHandle());
        if (nativeReturnValue != null) {
            return new String(nativeReturnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Each call returns a new CoreArray wrapper around the handle native code hands back; the
     * incident, message and barrier getters follow the same pattern.
     */
    public CoreArray getFacilities() {
        long nativeReturnValue = nativeGetFacilities(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    public CoreArray getIncidents() {
        long nativeReturnValue = nativeGetIncidents(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    public CoreArray getMessages() {
        long nativeReturnValue = nativeGetMessages(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    public CoreArray getPointBarriers() {
        long nativeReturnValue = nativeGetPointBarriers(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    public CoreArray getPolygonBarriers() {
        long nativeReturnValue = nativeGetPolygonBarriers(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    public CoreArray getPolylineBarriers() {
        long nativeReturnValue = nativeGetPolylineBarriers(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    /**
     * Returns an array of costs for the given facility index.
     *
     */
    public CoreArray getFacilityCosts(String costAttribute, int facilityIndex) {
        // costAttribute names the cost to report and facilityIndex picks one input facility; both
        // are forwarded without checks in Java, so any range checking is left to native code.
        long nativeReturnValue = nativeGetFacilityCosts(getHandle(), costAttribute, facilityIndex);

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    /**
     * Returns a ranked list of facility indexes for each incident. @a facilitiesPerIncident
     * specifies the number of facilities per incident.
     *
     */
    public CoreArray getRankedFacilityIndexes(int facilitiesPerIncident) {
        // facilitiesPerIncident is passed as is; for example, 3 asks native code for three
        // facility indexes per incident.
        long nativeReturnValue = nativeGetRankedFacilityIndexes(getHandle(), facilitiesPerIncident);

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    /**
     * Returns the route between the given facility and incident. @a facilityIndex specifies
     * which of the input facilities is of interest. @a incidentIndex specifies which of the
     * input incidents is of interest.
     *
     */
    public CoreClosestFacilityRoute getRoute(int facilityIndex, int incidentIndex) {
        // Both indexes are forwarded unchecked; a 0 handle becomes null through
        // createCoreClosestFacilityRouteFromHandle, so callers must check the result for null.
        long nativeReturnValue = nativeGetRoute(getHandle(), facilityIndex, incidentIndex);

        return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeReturnValue);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Disposal is idempotent, so finalizing a result that was already closed changes
            // nothing.
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityResult.\n" +
                    e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        // The first call flips the flag and destroys the handle; later calls from close, dispose
        // or the finalizer do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns 0, so later getters send 0 to native code instead of
            // the freed address.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native long nativeGetMessages(long handle);

    private static native long nativeGetPolylineBarriers(long handle);

    private static native long nativeGetFacilities(long handle);

    private static native long nativeGetIncidents(long handle);

    private static native long nativeGetFacilityCosts(long handle, String costAttribute, int facilityIndex);

    private static native long nativeGetRankedFacilityIndexes(long handle, int facilitiesPerIncident);

    private static native long nativeGetPolygonBarriers(long handle);

    private static native long nativeGetPointBarriers(long handle);

    private static native long nativeGetRoute(long handle, int facilityIndex, int incidentIndex);
}
