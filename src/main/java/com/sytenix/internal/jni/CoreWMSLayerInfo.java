/*
 * Wraps a native description of one layer in a Web Map Service and exposes it read-only: name,
 * title, description, extent, fixed image size, keywords, spatial references, styles, opacity,
 * queryability and child layer infos. Instances come only from createCoreWMSLayerInfoFromHandle.
 * Each getter passes mHandle to a static native method and decodes UTF-8 strings, passes ints and
 * booleans through unchanged, or wraps list results as CoreArray or CoreVector. The instance id is
 * fetched once and cached. The wrapper owns the handle, which close, dispose or the finalizer
 * releases only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains information about a layer in a Web Map Service. Each instance of Layer contains a list of other Layer instances, termed `sublayers`.
 */
public class CoreWMSLayerInfo implements Closeable, CoreInstanceId {

    /**
     * Native handle owned by this wrapper; 0 means none or already released, and getters pass
     * whatever value it holds.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Cached instance id; null means not yet fetched, and volatile makes a value written by one
     * thread visible to the others.
     */
    private volatile Long mInstanceId;
    /**
     * Set once by disposeInner, so the native destroy runs at most once across close, dispose and
     * finalization.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Internal use only.
     */
    protected CoreWMSLayerInfo() {
    }

    /**
     * Gets the CoreWMSLayerInfo for the given handle.
     *
     * @param handle the native handle
     * @return the wrapping instance, or null if the handle is 0
     */
    public static CoreWMSLayerInfo createCoreWMSLayerInfoFromHandle(long handle) {
        // Return null, if the handle is 0
        if (handle == 0) {
            // A 0 handle gives null instead of a wrapper that would pass 0 to every native call.
            return null;
        }

        // Create a new instance of CoreWMSLayerInfo
        CoreWMSLayerInfo coreWMSLayerInfo = new CoreWMSLayerInfo();
        if (coreWMSLayerInfo.mHandle != 0) {
            nativeDestroy(coreWMSLayerInfo.mHandle);
        }
        // The new wrapper takes ownership of the handle and destroys it on disposal, so the caller
        // must not destroy it separately.
        coreWMSLayerInfo.mHandle = handle;

        return coreWMSLayerInfo;
    }

    /**
     * Gets the native handle for this instance.
     *
     * @return the native handle
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The description of the layer.
     *
     */
    public String getDescription() {

        // Call the native function.
        byte[] returnValue = nativeGetDescription(
                getHandle());

        // Convert the native types to Java types
        if (returnValue != null) {
            // Native code returns UTF-8 bytes; a null array comes back as null, not as an empty
            // string.
            return new String(returnValue, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native byte[] nativeGetDescription(long handle);

    /**
     * The extent of the layer.
     *
     */
    public CoreEnvelope getExtent() {

        // Convert the native objects to Java objects.
        return CoreEnvelope
                .createCoreEnvelopeFromHandle(
                        nativeGetExtent(getHandle()));
    }

    private static native long nativeGetExtent(long handle);

    /**
     * Gets the fixed image height for the service.
     *
     */
    public int getFixedImageHeight() {

        // Call the native function.
        int returnValue = nativeGetFixedImageHeight(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    /**
     * The height, like the width below, is the raw int from native code, with no check or
     * conversion on the Java side.
     */
    private static native int nativeGetFixedImageHeight(long handle);

    /**
     * Gets the fixed image width for the service.
     *
     */
    public int getFixedImageWidth() {

        // Call the native function.
        int returnValue = nativeGetFixedImageWidth(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    private static native int nativeGetFixedImageWidth(long handle);

    @Override
    public Long getInstanceId() {
        // Get the native instance ID if it is not already cached.
        if (mInstanceId == null) {
            // Fetched once and cached. Two threads arriving before the first write may both call
            // native code, and the later write wins. Once cached, the id is still returned after
            // dispose, when the handle is 0.
            mInstanceId = nativeGetInstanceId(getHandle());
        }

        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long handle);

    /**
     * Keywords related to the layer.
     *
     */
    public CoreArray getKeywords() {

        // Call the native function.
        long returnValue = nativeGetKeywords(
                getHandle());

        // Convert the native types to Java types.
        return CoreArray.createFromHandle(returnValue);
    }

    /**
     * Keywords, spatial references and styles all come back as CoreArray through
     * CoreArray.createFromHandle, while sublayer infos use CoreVector.createCoreVectorFromHandle.
     */
    private static native long nativeGetKeywords(long handle);

    /**
     * The name of the layer.
     *
     */
    public String getName() {

        // Call the native function.
        byte[] returnValue = nativeGetName(
                getHandle());

        // Convert the native types to Java types
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native byte[] nativeGetName(long handle);

    /**
     * Whether or not the layer is opaque.
     *
     */
    public boolean getOpaque() {

        // Call the native function.
        boolean returnValue = nativeGetOpaque(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    /**
     * Opacity and queryability cross as plain booleans and are returned unchanged.
     */
    private static native boolean nativeGetOpaque(long handle);

    /**
     * Whether the layer is queryable.
     *
     */
    public boolean getQueryable() {

        // Call the native function.
        boolean returnValue = nativeGetQueryable(
                getHandle());

        // Convert the native types to Java types
        return returnValue;
    }

    private static native boolean nativeGetQueryable(long handle);

    /**
     * Gets the spatial references.
     *
     */
    public CoreArray getSpatialReferences() {

        // Call the native function.
        long returnValue = nativeGetSpatialReferences(
                getHandle());

        // Convert the native types to Java types.
        return CoreArray.createFromHandle(returnValue);
    }

    private static native long nativeGetSpatialReferences(long handle);

    /**
     * The styles for the layer.
     *
     */
    public CoreArray getStyles() {

        // Call the native function.
        long returnValue = nativeGetStyles(
                getHandle());

        // Convert the native types to Java types.
        return CoreArray.createFromHandle(returnValue);
    }

    private static native long nativeGetStyles(long handle);

    /**
     * The sublayer infos found in the WMS service.
     *
     */
    public CoreVector getSublayerInfos() {

        // Convert the native objects to Java objects.
        return CoreVector
                .createCoreVectorFromHandle(
                        nativeGetSublayerInfos(getHandle()));
    }

    /**
     * Child infos come back as a vector handle, which CoreVector wraps; a 0 handle is passed
     * straight to createCoreVectorFromHandle.
     */
    private static native long nativeGetSublayerInfos(long handle);

    /**
     * The title of the layer.
     *
     */
    public String getTitle() {

        // Call the native function.
        byte[] returnValue = nativeGetTitle(
                getHandle());

        // Convert the native types to Java types
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native byte[] nativeGetTitle(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases the handle only if close or dispose has not already done so; exceptions are
            // printed instead of propagated, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSLayerInfo.\n" + e.getMessage());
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
        // compareAndSet makes the first of close, dispose or finalize do the release and the
        // others do nothing.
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
