/*
 * Wraps a native, read-only description of a closest-facility task's defaults and capabilities
 * behind a long handle, exposing each value through a getter that passes the handle to a static
 * native method. Doubles and ints come back directly, and text is decoded from UTF-8 bytes with
 * null kept as null. Int codes are mapped to enum types through fromValue, and returned handles
 * are wrapped in new objects such as arrays, dictionaries, a spatial reference and a date-time.
 * Disposal through close, dispose or the finalizer runs once and destroys the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityTaskInfo implements Closeable {
    
    static {
        // Runs the environment setup before any native method of this class can be reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Guarantees that the native object is destroyed at most once, whichever of close, dispose or
     * the finalizer gets there first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreClosestFacilityTaskInfo() {
    }

    /**
     * Zero yields null; any other handle is taken over by the new wrapper and destroyed when that
     * wrapper is disposed or finalized.
     */
    public static CoreClosestFacilityTaskInfo createCoreClosestFacilityTaskInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreClosestFacilityTaskInfo obj = new CoreClosestFacilityTaskInfo();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Address of the native object; it becomes 0 after disposal.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Each call builds a new wrapper from the handle native code returns, so repeated calls give
     * distinct Java objects.
     */
    public CoreArray getAccumulateAttributeNames() {
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreDictionary getCostAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
    }

    /**
     * Returned exactly as native code reports it, with no Java-side range or unit conversion.
     */
    public double getDefaultImpedanceCutoff() {
        return nativeGetDefaultImpedanceCutoff(getHandle());
    }

    public int getDefaultTargetFacilityCount() {
        return nativeGetDefaultTargetFacilityCount(getHandle());
    }

    /**
     * Native code supplies UTF-8 bytes, decoded here; a null array gives null.
     */
    public String getDefaultTravelModeName() {
        String result;
        byte[] resultBytes = nativeGetDefaultTravelModeName(getHandle());
        if (resultBytes != null) {
            result = new String(resultBytes, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The int from native code is mapped with CoreUnitSystem.fromValue, and that enum defines
     * which values are valid.
     */
    public CoreUnitSystem getDirectionsDistanceUnits() {
        return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    }

    /**
     * Decoded the same way as getDefaultTravelModeName.
     */
    public String getDirectionsLanguage() {
        String result;
        byte[] resultBytes = nativeGetDirectionsLanguage(getHandle());
        if (resultBytes != null) {
            result = new String(resultBytes, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    public CoreDirectionsStyle getDirectionsStyle() {
        return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
    }

    public CoreNetworkDirectionsSupport getDirectionsSupport() {
        return CoreNetworkDirectionsSupport.fromValue(nativeGetDirectionsSupport(getHandle()));
    }

    public double getMaxLocatingDistance() {
        return nativeGetMaxLocatingDistance(getHandle());
    }

    /**
     * Decoded the same way as getDefaultTravelModeName.
     */
    public String getNetworkName() {
        String result;
        byte[] resultBytes = nativeGetNetworkName(getHandle());
        if (resultBytes != null) {
            result = new String(resultBytes, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Wraps the returned handle in a new spatial reference object, or null for handle 0.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public CoreDictionary getRestrictionAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
    }

    public CoreRouteShapeType getRouteShapeType() {
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    /**
     * Wraps the returned handle in a new date-time object, or null for handle 0.
     */
    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public CoreStartTimeUsage getStartTimeUsage() {
        return CoreStartTimeUsage.fromValue(nativeGetStartTimeUsage(getHandle()));
    }

    public CoreArray getSupportedLanguages() {
        return CoreArray.createFromHandle(nativeGetSupportedLanguages(getHandle()));
    }

    public CoreArray getSupportedRestrictionUsageParameterValues() {
        return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
    }

    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public CoreArray getTravelModes() {
        return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
    }

    private static native long nativeGetAccumulateAttributeNames(long handle);

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetCostAttributes(long handle);

    private static native double nativeGetDefaultImpedanceCutoff(long handle);

    private static native int nativeGetDefaultTargetFacilityCount(long handle);

    private static native byte[] nativeGetDefaultTravelModeName(long handle);

    private static native int nativeGetDirectionsDistanceUnits(long handle);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native int nativeGetDirectionsStyle(long handle);

    private static native int nativeGetDirectionsSupport(long handle);

    private static native double nativeGetMaxLocatingDistance(long handle);

    private static native byte[] nativeGetNetworkName(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native long nativeGetRestrictionAttributes(long handle);

    private static native int nativeGetRouteShapeType(long handle);

    private static native long nativeGetStartTime(long handle);

    private static native int nativeGetStartTimeUsage(long handle);

    private static native long nativeGetSupportedLanguages(long handle);

    private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);

    private static native int nativeGetTravelDirection(long handle);

    private static native long nativeGetTravelModes(long handle);

    /**
     * Acts as a fallback for unclosed wrappers. Errors are printed rather than thrown, and
     * super.finalize always runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreClosestFacilityTaskInfo.class.getSimpleName() + ".\n" + e.getMessage());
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

    /**
     * No callbacks exist in this class, so teardown is a single native destroy done once, after
     * which mHandle is 0.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
