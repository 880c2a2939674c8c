/*
 * Wraps a native feature handle so Java callers can read its attributes, geometry and named
 * attribute values, set its geometry and compute a callout point. Instances come from
 * createCoreWMSFeatureFromHandle. Each getter passes mHandle to a static native method and wraps
 * the returned handle in the matching Java type. Object arguments go to native code as their
 * handles, with null sent as 0. The wrapper owns the handle until close, dispose or the finalizer
 * releases it, which happens only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An object that represents a feature located on the map.
 */
public class CoreWMSFeature implements Closeable, CoreGeoElement {

    /**
     * Native handle owned by this wrapper; 0 means none or already released, and every native call
     * receives whatever value it holds at that moment.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Set once by disposeInner, so the native destroy runs at most once across close, dispose and
     * finalization, even when these come from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Internal use only.
     */
    protected CoreWMSFeature() {
    }

    /**
     * Gets the CoreWMSFeature for the given handle.
     *
     * @param handle the native handle
     * @return the wrapping instance, or null if the handle is 0
     */
    public static CoreWMSFeature createCoreWMSFeatureFromHandle(long handle) {
        // Return null, if the handle is 0
        if (handle == 0) {
            // A 0 handle gives null instead of a wrapper that would pass 0 to every native call.
            return null;
        }

        // Create a new instance of CoreWMSFeature
        CoreWMSFeature coreWMSFeature = new CoreWMSFeature();
        if (coreWMSFeature.mHandle != 0) {
            nativeDestroy(coreWMSFeature.mHandle);
        }
        // The new wrapper takes ownership of the given handle and destroys it on disposal, so the
        // caller must not destroy it separately.
        coreWMSFeature.mHandle = handle;

        return coreWMSFeature;
    }

    /**
     * Gets the native handle for this instance.
     *
     * @return the native handle
     */
    public long getHandle() {
        return mHandle;
    }

    @Override
    public CoreDictionary getAttributes() {

        // Convert the native objects to Java objects.
        return CoreDictionary
                .createCoreDictionaryFromHandle(
                        nativeGetAttributes(getHandle()));
    }

    private static native long nativeGetAttributes(long handle);

    @Override
    public CoreGeometry getGeometry() {

        // Convert the native objects to Java objects.
        return CoreGeometry
                .createFromHandle(
                        nativeGetGeometry(getHandle()));
    }

    private static native long nativeGetGeometry(long handle);

    @Override
    public void setGeometry(CoreGeometry geometry) {

        // Call the native function.
        nativeSetGeometry(
                getHandle(), geometry == null ? 0 : geometry.getHandle());
    }

    private static native void nativeSetGeometry(long handle,
            long geometry);

    @Override
    public CorePoint computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {

        // Convert the native objects to Java objects.
        return CorePoint
                .createCorePointFromHandle(
                        nativeComputeCalloutLocation(
                                getHandle(), clickPoint == null ? 0 : clickPoint.getHandle(), mapView == null ? 0 : mapView.getHandle()));
    }

    private static native long nativeComputeCalloutLocation(long handle,
            long clickPoint,
            long mapView);

    /**
     * Returns the value of the named attribute for this Feature.
     *
     * @param attributeName The name of the attribute.
     * @return An object containing the value of the requested attribute.
     */
    public CoreElement getAttributeValue(String attributeName) {

        // Convert the native objects to Java objects.
        return CoreElement
                .createCoreElementFromHandle(
                        nativeGetAttributeValue(
                                getHandle(), attributeName));
    }

    private static native long nativeGetAttributeValue(long handle,
            String attributeName);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases the handle only if close or dispose has not already done so; exceptions are
            // printed instead of propagated, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSFeature.\n" + e.getMessage());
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
     * Inner method to dispose of unmanaged objects.
     * This is where the native dispose method should be called.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing after the destroy means later getters pass 0 to native code rather than the
            // released handle.
            mHandle = 0;
        }
    }

    /**
     * Internal use only.
     */
    protected static native void nativeDestroy(long handle);
}
