/*
 * Wraps a native WMS layer. The constructors build it from a portal item, a collection of layer
 * infos, or a URL plus layer names, and createCoreWMSLayerFromHandle wraps an existing handle.
 * Getters and setters forward the inherited mHandle to static native methods, decode UTF-8 byte
 * arrays into strings, map ints to enums through fromValue, and wrap returned handles in Java
 * types. One full-time-extent-changed listener can be registered: native code keeps a registration
 * handle, and Java keeps only a weak reference to the listener. Disposal removes that registration
 * before handing on to the superclass's dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A layer that shows data from an OGC Web Map Service (WMS).
 */
public class CoreWMSLayer extends CoreImageAdjustmentLayer implements CoreRefreshable, CoreTimeAware {

    /**
     * Guards only this class's callback cleanup, apart from whatever the superclass keeps for its
     * own disposal.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Registration handle returned by nativeSetFullTimeExtentChangedCallback; 0 means no listener
     * is registered, which is what disposeFullTimeExtentChangedCallback tests.
     */
    private long mFullTimeExtentChangedCallbackHandle;
    /**
     * Weak, so registering a listener does not keep it reachable; once it is collected,
     * onFullTimeExtentChanged finds null and does nothing.
     */
    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

    /**
     * Internal use only.
     */
    private CoreWMSLayer() {
    }

    /**
     * Creates a layer using the supplied portal item.
     *
     * @param item The portal item.
     */
    public CoreWMSLayer(CoreItem item) {

        // Call the native constructor.
        mHandle = nativeCreateWithItem(
                item == null ? 0 : item.getHandle());
    }

    /**
     * Returns the handle of the new native layer, which the constructor stores in the inherited
     * mHandle; a null item is sent as 0.
     */
    private static native long nativeCreateWithItem(long item);

    /**
     * Creates a WMS layer from a collection of layer infos.
     *
     * @param layerInfos The layer infos.
     */
    public CoreWMSLayer(CoreVector layerInfos) {

        // Call the native constructor.
        mHandle = nativeCreateWithLayerInfos(
                layerInfos == null ? 0 : layerInfos.getHandle());
    }

    /**
     * Receives the vector by handle; a null collection is sent as 0.
     */
    private static native long nativeCreateWithLayerInfos(long layerInfos);

    /**
     * Creates a WMS layer with the specified URL and list of layer names.
     *
     * @param url        The service URL.
     * @param layerNames The layer names.
     */
    public CoreWMSLayer(String url, CoreVector layerNames) {

        // Call the native constructor.
        mHandle = nativeCreateWithURLAndLayerNames(
                url, layerNames == null ? 0 : layerNames.getHandle());
    }

    /**
     * The URL goes to native code as a Java String, while the layer names go as a vector handle,
     * with null becoming 0.
     */
    private static native long nativeCreateWithURLAndLayerNames(String url,
            long layerNames);

    /**
     * Gets the CoreWMSLayer for the given handle.
     *
     * @param handle the native handle
     * @return the wrapping instance, or null if the handle is 0
     */
    public static CoreWMSLayer createCoreWMSLayerFromHandle(long handle) {
        // Return null, if the handle is 0
        if (handle == 0) {
            // A 0 handle gives null instead of a wrapper around no layer.
            return null;
        }

        // Create a new instance of CoreWMSLayer
        CoreWMSLayer coreWMSLayer = new CoreWMSLayer();
        if (coreWMSLayer.mHandle != 0) {
            nativeDestroy(coreWMSLayer.mHandle);
        }
        // The wrapper takes over the given handle; the no-argument constructor used above calls
        // none of this class's native constructors.
        coreWMSLayer.mHandle = handle;

        return coreWMSLayer;
    }

    /**
     * Get the URL of the WMS service.
     *
     */
    public String getURL() {

        // Call the native function.
        byte[] returnValue = nativeGetURL(
                getHandle());

        // Convert the native types to Java types
        if (returnValue != null) {
            // Native code returns the URL as UTF-8 bytes; a null array comes back as null, not as
            // an empty string.
            return new String(returnValue, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native byte[] nativeGetURL(long handle);

    /**
     * Gets/sets the WMS custom parameters dictionary.
     *
     */
    public CoreDictionary getCustomParameters() {

        // Convert the native objects to Java objects.
        return CoreDictionary
                .createCoreDictionaryFromHandle(
                        nativeGetCustomParameters(getHandle()));
    }

    /**
     * The dictionary is passed by handle, and null becomes 0.
     */
    public void setCustomParameters(CoreDictionary value) {

        // Call the native function.
        nativeSetCustomParameters(
                getHandle(), value == null ? 0 : value.getHandle());
    }

    private static native long nativeGetCustomParameters(long handle);

    private static native void nativeSetCustomParameters(long handle,
            long value);

    /**
     * Gets the full time extent for the layer.
     *
     */
    @Override
    public CoreTimeExtent getFullTimeExtent() {

        // Convert the native objects to Java objects.
        return CoreTimeExtent
                .createCoreTimeExtentFromHandle(
                        nativeGetFullTimeExtent(getHandle()));
    }

    private static native long nativeGetFullTimeExtent(long handle);

    /**
     * Gets whether time filtering is enabled.
     *
     */
    @Override
    public boolean getIsTimeFilteringEnabled() {

        // Call the native function.
        boolean returnValue = nativeGetIsTimeFilteringEnabled(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    @Override
    public void setIsTimeFilteringEnabled(boolean value) {

        // Call the native function.
        nativeSetIsTimeFilteringEnabled(
                getHandle(), value);
    }

    private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

    private static native void nativeSetIsTimeFilteringEnabled(long handle,
            boolean value);

    /**
     * Gets a list of all root layer information for the layer.
     *
     */
    public CoreVector getLayerInfos() {

        // Convert the native objects to Java objects.
        return CoreVector
                .createCoreVectorFromHandle(
                        nativeGetLayerInfos(getHandle()));
    }

    private static native long nativeGetLayerInfos(long handle);

    /**
     * Gets the names of the layer.
     *
     */
    public CoreVector getLayerNames() {

        // Convert the native objects to Java objects.
        return CoreVector
                .createCoreVectorFromHandle(
                        nativeGetLayerNames(getHandle()));
    }

    private static native long nativeGetLayerNames(long handle);

    /**
     * The preferred image format.
     *
     */
    public CoreMapServiceImageFormat getPreferredImageFormat() {

        // Call the native function.
        int returnValue = nativeGetPreferredImageFormat(
                getHandle());

        // Convert the native types to Java types
        return CoreMapServiceImageFormat.fromValue(returnValue);
    }

    /**
     * The value must not be null: value.getValue() is called before the native call, so null
     * throws NullPointerException, unlike the object setters that map null to 0.
     */
    public void setPreferredImageFormat(CoreMapServiceImageFormat value) {

        // Call the native function.
        nativeSetPreferredImageFormat(
                getHandle(), value.getValue());
    }

    /**
     * The format crosses as its int value in both directions; getPreferredImageFormat turns it
     * back with CoreMapServiceImageFormat.fromValue.
     */
    private static native int nativeGetPreferredImageFormat(long handle);

    private static native void nativeSetPreferredImageFormat(long handle,
            int value);

    /**
     * The interval passes through unchanged as a long in both directions, with no conversion on
     * the Java side.
     */
    @Override
    public long getRefreshInterval() {

        // Call the native function.
        long returnValue = nativeGetRefreshInterval(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    @Override
    public void setRefreshInterval(long value) {

        // Call the native function.
        nativeSetRefreshInterval(
                getHandle(), value);
    }

    private static native long nativeGetRefreshInterval(long handle);

    private static native void nativeSetRefreshInterval(long handle,
            long value);

    /*
     * Get the sublayers found in the WMS service.
     *
     */
    public CoreArrayObservable getSublayers() {

        // Convert the native objects to Java objects.
        return CoreArrayObservable
                .createCoreArrayObservableFromHandle(
                        nativeGetSublayers(getHandle()));
    }

    private static native long nativeGetSublayers(long handle);

    @Override
    public boolean getSupportsTimeFiltering() {

        // Call the native function.
        boolean returnValue = nativeGetSupportsTimeFiltering(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    private static native boolean nativeGetSupportsTimeFiltering(long handle);

    @Override
    public CoreTimeValue getTimeInterval() {

        // Convert the native objects to Java objects.
        return CoreTimeValue
                .createCoreTimeValueFromHandle(
                        nativeGetTimeInterval(getHandle()));
    }

    private static native long nativeGetTimeInterval(long handle);

    @Override
    public CoreTimeValue getTimeOffset() {

        // Convert the native objects to Java objects.
        return CoreTimeValue
                .createCoreTimeValueFromHandle(
                        nativeGetTimeOffset(getHandle()));
    }

    /**
     * Replaces the offset through its handle; a null value sends 0.
     */
    @Override
    public void setTimeOffset(CoreTimeValue value) {

        // Call the native function.
        nativeSetTimeOffset(
                getHandle(), value == null ? 0 : value.getHandle());
    }

    private static native long nativeGetTimeOffset(long handle);

    private static native void nativeSetTimeOffset(long handle,
            long value);

    /**
     * Gets the WMS version.
     *
     */
    public CoreWMSVersion getVersion() {

        // Call the native function.
        int returnValue = nativeGetVersion(
                getHandle());

        // Convert the native types to Java types
        return CoreWMSVersion.fromValue(returnValue);
    }

    /**
     * The version crosses as an int and is mapped back by CoreWMSVersion.fromValue.
     */
    private static native int nativeGetVersion(long handle);

    protected void onFullTimeExtentChanged() {
        // Reads the listener through the weak reference at call time, so a listener that was never
        // registered, was cleared or was collected makes this a no-op; the local variable keeps it
        // reachable while it runs.
        final CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    @Override
    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
        // Any earlier registration is removed first, so a layer has at most one native
        // registration, and passing null only clears the current one.
        disposeFullTimeExtentChangedCallback();
        if (listener != null) {
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            // The helper is created lazily on the first registration and reused for later ones.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Native code gets the layer handle and the helper, and returns the registration
            // handle that disposeFullTimeExtentChangedCallback later needs in order to remove it.
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetFullTimeExtentChangedCallback(long nativeHandle,
            long weakGlobalReferenceHelper);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the callback registration is removed here, then super.finalize runs; exceptions
            // are printed so that step is not skipped.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            // Callbacks are removed first, while mHandle still holds the layer handle that
            // nativeDestroyWMSLayerFullTimeExtentChangedCallback needs; the finally block makes
            // super.dispose run even if that removal throws.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    /**
     * Inner method to dispose of unmanaged objects and;
     * remove any listeners added.
     */
    private void disposeInner() {
        // compareAndSet lets only the first of dispose and finalize run the callback cleanup.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    /**
     * Dispose of all callbacks.
     */
    private void disposeCallbacks() {
        disposeFullTimeExtentChangedCallback();
    }

    private void disposeFullTimeExtentChangedCallback() {
        // A 0 registration handle means nothing is registered, so repeated calls do nothing.
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            nativeDestroyWMSLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            // Clearing both fields after native removal returns the layer to the unregistered
            // state that setFullTimeExtentChangedCallback and onFullTimeExtentChanged expect.
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyWMSLayerFullTimeExtentChangedCallback(long nativeHandle,
            long handle);

}
