/*
 * Wraps a native service-area facility handle and exposes its inputs and results as Java
 * properties. The point constructor creates the native facility, while the protected no-argument
 * constructor leaves the handle at 0 for the factory to fill. Each getter or setter passes the
 * handle to a static native method, converting enums through getValue and fromValue, object
 * properties through their handles, and the name through UTF-8 bytes. clone yields a separate
 * wrapper around a new native handle, and close, dispose and the finalizer all release the handle
 * at most once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaFacility implements Closeable {
    static {
        // Runs at class load, ahead of any native call made by this class.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Guards teardown so the handle is destroyed once even if dispose and the finalizer both run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreServiceAreaFacility() {
    }

    public CoreServiceAreaFacility(CorePoint geometry) {
        // A null point is sent as handle 0.
        mHandle = nativeCreateWithPoint((null != geometry ? geometry.getHandle() : 0));
    }

    public static CoreServiceAreaFacility createCoreServiceAreaFacilityFromHandle(long handle) {
        if (0 != handle) {
            // The protected constructor creates no native object, so the destroy check below finds
            // 0 and the instance just takes ownership of the given handle; handle 0 returns null.
            CoreServiceAreaFacility instance = new CoreServiceAreaFacility();
            
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }

        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public void setCurbApproach(CoreCurbApproach value) {
        // value is dereferenced for its code, so passing null throws NullPointerException before
        // native is reached.
        nativeSetCurbApproach(getHandle(), value.getValue());
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    public void setCurrentBearing(double value) {
        nativeSetCurrentBearing(getHandle(), value);
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    public void setCurrentBearingTolerance(double value) {
        nativeSetCurrentBearingTolerance(getHandle(), value);
    }

    /**
     * Read-only here: there is no setter for this distance.
     */
    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    public int getFacilityId() {
        return nativeGetFacilityId(getHandle());
    }

    public void setFacilityId(int value) {
        nativeSetFacilityId(getHandle(), value);
    }

    /**
     * No setter exists; the point is set only through the constructor.
     */
    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreVector getImpedanceCutoffs() {
        return CoreVector.createCoreVectorFromHandle(nativeGetImpedanceCutoffs(getHandle()));
    }

    public void setImpedanceCutoffs(CoreVector value) {
        // A null vector is passed as handle 0.
        nativeSetImpedanceCutoffs(getHandle(), (null != value ? value.getHandle() : 0));
    }

    /**
     * Read-only like the distance, with the int code mapped by CoreLocationStatus.fromValue.
     */
    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    public String getName() {
        // Native returns raw bytes, which are decoded as UTF-8; a null array yields a null name
        // rather than an empty string.
        byte[] nativeData = nativeGetName(getHandle());

        // Convert byte[] from c++ into String using UTF-8
        if (null != nativeData) {
            return new String(nativeData, StandardCharsets.UTF_8);
        }

        return null;
    }

    public void setName(String value) {
        // The Java String goes to native directly, unlike the getter's byte-array path.
        nativeSetName(getHandle(), value);
    }

    public double getNavigationLatency() {
        return nativeGetNavigationLatency(getHandle());
    }

    public void setNavigationLatency(double value) {
        nativeSetNavigationLatency(getHandle(), value);
    }

    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(getHandle());
    }

    public void setNavigationSpeed(double value) {
        nativeSetNavigationSpeed(getHandle(), value);
    }

    public CoreNetworkLocation getNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    public void setNetworkLocation(CoreNetworkLocation value) {
        // A null location is passed as handle 0.
        nativeSetNetworkLocation(getHandle(), (null != value ? value.getHandle() : 0));
    }

    /**
     * Returns a separate wrapper around the handle from nativeClone, so disposing the copy
     * destroys only that handle; a 0 handle from native yields null.
     */
    public CoreServiceAreaFacility clone() {
        return CoreServiceAreaFacility.createCoreServiceAreaFacilityFromHandle(nativeClone(getHandle()));
    }
    /**
     * Added costs are keyed by name; the key String goes to native unchanged.
     */
    public double getAddedCost(String key) {
        return nativeGetAddedCost(getHandle(), key);
    }

    public void setAddedCost(String key, double value) {
        nativeSetAddedCost(getHandle(), key, value);
    }
    
    /**
     * Teardown errors are printed to standard error instead of escaping, and super.finalize still
     * runs in finally.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaFacility.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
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
        if (mDisposed.compareAndSet(false, true)) {

            if (0 != getHandle()) {
                nativeDestroy(getHandle());
            }
            // After teardown the handle reads 0, so later property calls pass 0 to native.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithPoint(long geometryHandle);
    protected static native void nativeDestroy(long handle);
    private static native int nativeGetCurbApproach(long handle);
    private static native void nativeSetCurbApproach(long handle, int value);
    private static native double nativeGetCurrentBearing(long handle);
    private static native void nativeSetCurrentBearing(long handle, double value);
    private static native double nativeGetCurrentBearingTolerance(long handle);
    private static native void nativeSetCurrentBearingTolerance(long handle, double value);
    private static native double nativeGetDistanceToNetworkLocation(long handle);
    private static native int nativeGetFacilityId(long handle);
    private static native void nativeSetFacilityId(long handle, int value);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetImpedanceCutoffs(long handle);
    private static native void nativeSetImpedanceCutoffs(long handle, long value);
    private static native int nativeGetLocationStatus(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native void nativeSetName(long handle, String value);
    private static native double nativeGetNavigationLatency(long handle);
    private static native void nativeSetNavigationLatency(long handle, double value);
    private static native double nativeGetNavigationSpeed(long handle);
    private static native void nativeSetNavigationSpeed(long handle, double value);
    private static native long nativeGetNetworkLocation(long handle);
    private static native void nativeSetNetworkLocation(long handle, long value);
    private static native long nativeClone(long handle);
    private static native double nativeGetAddedCost(long handle, String key);
    private static native void nativeSetAddedCost(long handle, String key, double value);
}
