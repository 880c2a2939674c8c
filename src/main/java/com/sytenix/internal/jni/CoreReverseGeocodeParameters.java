package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Geocode Parameters for Reverse Geocoding
 * 
 */
public class CoreReverseGeocodeParameters implements Closeable {

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here is called.
        ArcGISEnvironment.initialize();
    }

    // The WeakRefHelper
    protected long mWeakGlobalReferenceHelper;

    /**
     * Call the native create() method
     */
    private static native long nativeCreate();

    /**
     * Static instantiation method
     * 
     * @return CoreReverseGeocodeParameters
     */
    public static CoreReverseGeocodeParameters createCoreReverseGeocodeParametersFromHandle(long ptr) {

        // A zero handle yields null rather than a wrapper around nothing.
        if (ptr == 0) {
            return null;
        }

        CoreReverseGeocodeParameters newObject = new CoreReverseGeocodeParameters();

        // Free the old handle
        if (newObject.mHandle != 0) {
            // The public constructor already called nativeCreate, so this frees that fresh native
            // object before the wrapper adopts ptr.
            nativeDestroy(newObject.mHandle);
        }

        // The wrapper now owns ptr and destroys it on dispose, close or finalization.
        newObject.mHandle = ptr;
        return newObject;
    }

    public CoreReverseGeocodeParameters() {
        // Allocates a native parameters object owned by this wrapper until dispose, close or
        // finalization.
        this.mHandle = nativeCreate();
    }

    protected long mHandle;

    /**
     * Get the handle to the core object.  Should only be used for passing to native methods.
     *
     * @return handle to core object
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * The feature types for which results are returned in the output.
     */
    public CoreVector getFeatureTypes() {

        // Marshall the result
        return CoreVector.createCoreVectorFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    /**
     * getFeatureTypes wraps this handle in a new CoreVector on every call, so repeated calls never
     * share one wrapper.
     */
    private static native long nativeGetFeatureTypes(long instancePtr);

    /**
     * Set function of the property: featureTypes
     */
    public void setFeatureTypes(CoreVector value) {

        // A null vector is passed as handle 0.
        nativeSetFeatureTypes(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetFeatureTypes(long instancePtr, long value);

    /**
     * Indicates whether the results are meant for storage.
     */
    public boolean getForStorage() {

        // Marshall the result
        boolean mResult = nativeGetForStorage(getHandle());

        return mResult;
    }

    private static native boolean nativeGetForStorage(long instancePtr);

    /**
     * Set function of the property: forStorage
     */
    public void setForStorage(boolean value) {

        nativeSetForStorage(getHandle(), value);
    }

    private static native void nativeSetForStorage(long instancePtr, boolean value);

    /**
     * The maximum search distance.
     */
    public double getMaxDistance() {

        // Marshall the result
        double mResult = nativeGetMaxDistance(getHandle());

        return mResult;
    }

    private static native double nativeGetMaxDistance(long instancePtr);

    /**
     * Set function of the property: maxDistance
     */
    public void setMaxDistance(double value) {

        // No range is checked in Java; the value reaches native code as given.
        nativeSetMaxDistance(getHandle(), value);
    }

    private static native void nativeSetMaxDistance(long instancePtr, double value);

    /**
     * Indicates the maximum number of matches to return in the result.
     */
    public int getMaxResults() {

        // Marshall the result
        int mResult = nativeGetMaxResults(getHandle());

        return mResult;
    }

    private static native int nativeGetMaxResults(long instancePtr);

    /**
     * Set function of the property: maxResults
     */
    public void setMaxResults(int value) {

        // Likewise unchecked here; zero or negative counts reach native code as given.
        nativeSetMaxResults(getHandle(), value);
    }

    private static native void nativeSetMaxResults(long instancePtr, int value);

    /**
     * The language code to be used in the output.
     */
    public String getOutputLanguageCode() {

        // Marshall the result
        String mResult = null;

        byte[] outputLanguageCodeBytes = nativeGetOutputLanguageCode(getHandle());
        // A null byte array gives a null code, not an empty string.
        if (outputLanguageCodeBytes != null) {
            mResult = new String(outputLanguageCodeBytes, StandardCharsets.UTF_8);
        }
        return mResult;
    }

    private static native byte[] nativeGetOutputLanguageCode(long instancePtr);

    /**
     * Set function of the property: outputLanguageCode
     */
    public void setOutputLanguageCode(String value) {

        // Passed as a Java String, while the getter decodes UTF-8 bytes; the two directions
        // marshal differently.
        nativeSetOutputLanguageCode(getHandle(), value);
    }

    private static native void nativeSetOutputLanguageCode(long instancePtr, String value);

    /**
     * The spatial reference of the output geometry.
     */
    public CoreSpatialReference getOutputSpatialReference() {

        // Marshall the result
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    /**
     * getOutputSpatialReference wraps this handle in a new CoreSpatialReference on each call.
     */
    private static native long nativeGetOutputSpatialReference(long instancePtr);

    /**
     * Set function of the property: outputSpatialReference
     */
    public void setOutputSpatialReference(CoreSpatialReference value) {

        // A null spatial reference is passed as handle 0.
        nativeSetOutputSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetOutputSpatialReference(long instancePtr, long value);

    /**
     * The attribute names to be included in the result.
     */
    public CoreVector getResultAttributeNames() {

        // Marshall the result
        return CoreVector.createCoreVectorFromHandle(nativeGetResultAttributeNames(getHandle()));
    }

    private static native long nativeGetResultAttributeNames(long instancePtr);

    /**
     * Set function of the property: resultAttributeNames
     */
    public void setResultAttributeNames(CoreVector value) {

        nativeSetResultAttributeNames(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetResultAttributeNames(long instancePtr, long value);

    protected static native void nativeDestroy(long nativeHandle);

    // Lifecycle methods

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     *  For internal use only
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from teardown are logged to stderr; super.finalize runs either way.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreReverseGeocodeParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources.
     * This method is invoked automatically on objects managed by the
     * try-with-resources statement.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Manually free the resources associated with this object.
     */
    public void dispose() {

        disposeInner();
    }

    private void disposeInner() {

        // compareAndSet lets exactly one caller run teardown, even if dispose and the finalizer
        // race.
        if (mDisposed.compareAndSet(false, true)) {

            // Free the native resources and handle
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }
}
