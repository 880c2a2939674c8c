/*
 * Holds the options for a geocode request in a native object reached through mHandle. Each getter
 * and setter is one static native call. Object-valued setters pass the argument's handle, or 0 for
 * null. Object-valued getters hand the returned handle to that type's factory. Strings are sent to
 * the native side as Java strings and come back as UTF-8 bytes. The native object is freed once
 * through disposeInner, which dispose, close and the finalizer all reach.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;

public class CoreGeocodeParameters implements Closeable {
    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native parameters object; 0 after disposal.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Lets disposeInner run its body for one caller only, so nativeDestroy is not repeated.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

    /**
     * This no-argument constructor is public and always creates a new native object, unlike the
     * protected ones in the other wrappers here.
     */
    public CoreGeocodeParameters() {
        mHandle = nativeCreate();
    }

    public static com.sytenix.internal.jni.CoreGeocodeParameters createCoreGeocodeParametersFromHandle(long handle) {
        if (handle != 0) {
            // The object is built with the public constructor, so it already holds a fresh native
            // object from nativeCreate when it reaches this point.
            com.sytenix.internal.jni.CoreGeocodeParameters instance = new com.sytenix.internal.jni.CoreGeocodeParameters();
            // That fresh object is destroyed before the given handle is assigned; otherwise each
            // adoption would leave one native object that nothing refers to.
            if (instance.mHandle != 0) {
                com.sytenix.internal.jni.CoreGeocodeParameters.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    //region J2C
    public long getHandle() {
        return mHandle;
    }

    public com.sytenix.internal.jni.CoreVector getCategories() {
        return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetCategories(getHandle()));
    }

    public void setCategories(com.sytenix.internal.jni.CoreVector value) {
        // A null vector is sent as handle 0.
        nativeSetCategories(getHandle(), value != null ? value.getHandle() : 0);
    }

    public String getCountryCode() {
        byte[] bytes = nativeGetCountryCode(getHandle());
        // The country code comes back as UTF-8 bytes; null bytes become a null string, not an
        // empty one.
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public void setCountryCode(String value) {
        // The string is passed to native as a Java string, while the getter receives bytes and
        // decodes them itself.
        nativeSetCountryCode(getHandle(), value);
    }

    public boolean getForStorage() {
        return nativeGetForStorage(getHandle());
    }

    public void setForStorage(boolean value) {
        nativeSetForStorage(getHandle(), value);
    }

    public int getMaxResults() {
        return nativeGetMaxResults(getHandle());
    }

    public void setMaxResults(int value) {
        // The value is passed to native as is; no range check is done here.
        nativeSetMaxResults(getHandle(), value);
    }

    public double getMinScore() {
        return nativeGetMinScore(getHandle());
    }

    public void setMinScore(double value) {
        // The score is passed to native without any range check here.
        nativeSetMinScore(getHandle(), value);
    }

    public String getOutputLanguageCode() {
        byte[] bytes = nativeGetOutputLanguageCode(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public void setOutputLanguageCode(String value) {
        nativeSetOutputLanguageCode(getHandle(), value);
    }

    public com.sytenix.internal.jni.CoreSpatialReference getOutputSpatialReference() {
        // The returned handle goes to CoreSpatialReference's factory; nothing is cached on this
        // object.
        return com.sytenix.internal.jni.CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public void setOutputSpatialReference(com.sytenix.internal.jni.CoreSpatialReference value) {
        // A null spatial reference is sent as handle 0.
        nativeSetOutputSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
    }

    public com.sytenix.internal.jni.CorePoint getPreferredSearchLocation() {
        return com.sytenix.internal.jni.CorePoint.createCorePointFromHandle(nativeGetPreferredSearchLocation(getHandle()));
    }

    public void setPreferredSearchLocation(com.sytenix.internal.jni.CorePoint value) {
        // A null point is sent as handle 0.
        nativeSetPreferredSearchLocation(getHandle(), value != null ? value.getHandle() : 0);
    }

    public com.sytenix.internal.jni.CoreVector getResultAttributeNames() {
        return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetResultAttributeNames(getHandle()));
    }

    public void setResultAttributeNames(com.sytenix.internal.jni.CoreVector value) {
        nativeSetResultAttributeNames(getHandle(), value != null ? value.getHandle() : 0);
    }

    public com.sytenix.internal.jni.CoreGeometry getSearchArea() {
        // Uses CoreGeometry.createFromHandle, the same factory name as CoreArray's, rather than a
        // type-named one like the other getters.
        return com.sytenix.internal.jni.CoreGeometry.createFromHandle(nativeGetSearchArea(getHandle()));
    }

    public void setSearchArea(com.sytenix.internal.jni.CoreGeometry value) {
        // A null geometry is sent as handle 0.
        nativeSetSearchArea(getHandle(), value != null ? value.getHandle() : 0);
    }

    //endregion

    //region Disposable implementation
    @Override
    protected void finalize() throws Throwable {
        try {
            // On the finalizer path, exceptions are printed rather than rethrown, and
            // super.finalize still runs in the finally block.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreGeocodeParameters.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller gets past compareAndSet; later dispose or close calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Setting the handle to zero makes later getters and setters pass 0 to native code
            // instead of the address of a freed object.
            mHandle = 0;
        }
    }


    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources frees the native object once, the same way
        // an explicit dispose call does.
        dispose();
    }
    //endregion

    //region natives
    private static native long nativeCreate();
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetCategories(long handle, long nativeHandleValue);
    private static native long nativeGetCategories(long handle);
    private static native void nativeSetCountryCode(long handle, String nativeHandleValue);
    private static native byte[] nativeGetCountryCode(long handle);
    private static native void nativeSetForStorage(long handle, boolean nativeHandleValue);
    private static native boolean nativeGetForStorage(long handle);
    private static native void nativeSetMaxResults(long handle, int nativeHandleValue);
    private static native int nativeGetMaxResults(long handle);
    private static native void nativeSetMinScore(long handle, double nativeHandleValue);
    private static native double nativeGetMinScore(long handle);
    private static native void nativeSetOutputLanguageCode(long handle, String nativeHandleValue);
    private static native byte[] nativeGetOutputLanguageCode(long handle);
    private static native void nativeSetOutputSpatialReference(long handle, long nativeHandleValue);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native void nativeSetPreferredSearchLocation(long handle, long nativeHandleValue);
    private static native long nativeGetPreferredSearchLocation(long handle);
    private static native void nativeSetResultAttributeNames(long handle, long nativeHandleValue);
    private static native long nativeGetResultAttributeNames(long handle);
    private static native void nativeSetSearchArea(long handle, long nativeHandleValue);
    private static native long nativeGetSearchArea(long handle);
    //endregion
}
