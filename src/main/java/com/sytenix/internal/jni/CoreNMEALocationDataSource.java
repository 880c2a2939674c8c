package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A location data source for NMEA GPS devices.
 */
public class CoreNMEALocationDataSource extends CoreLocationDataSource {

    /**
     * Set once by disposeInner so callback teardown runs only once, even if both dispose and the
     * finalizer run. This flag is separate from any disposal state kept by the superclass.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private long mSatellitesChangedCallbackHandle;
    /**
     * Held weakly, so this source does not keep the listener alive. Once the listener is
     * collected, sentence events are dropped and satellite arrays are disposed unread.
     */
    private WeakReference<CoreSatellitesChangedCallbackListener> mSatellitesChangedCallbackListener;
    private long mSentenceReceivedCallbackHandle;
    private WeakReference<CoreSentenceReceivedCallbackListener> mSentenceReceivedCallbackListener;

    /**
     * Creates a new CoreNMEALocationDataSource.
     */
    public CoreNMEALocationDataSource() {
        mHandle = nativeCreate();
    }

    /**
     * Creates a new CoreNMEALocationDataSource with the given receiver spatial reference.
     *
     * @param receiverSpatialReference the spatial reference of the NMEA receiver, may be null
     */
    public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference) {
        // A null spatial reference is passed to native code as handle 0.
        mHandle = nativeCreateWithReceiverSpatialReference((receiverSpatialReference != null) ? receiverSpatialReference.getHandle() : 0);
    }

    /**
     * Creates a new CoreNMEALocationDataSource with the given receiver and output spatial references.
     *
     * @param receiverSpatialReference the spatial reference of the NMEA receiver, may be null
     * @param outputSpatialReference   the spatial reference of the output locations, may be null
     */
    public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference, CoreSpatialReference outputSpatialReference) {
        // Each null argument is passed independently as handle 0.
        mHandle = nativeCreateWithOutputSpatialReference((receiverSpatialReference != null) ? receiverSpatialReference.getHandle() : 0, (outputSpatialReference != null) ? outputSpatialReference.getHandle() : 0);
    }

    /**
     * Creates a new CoreNMEALocationDataSource with the given receiver and output spatial references
     * and the datum transformation between them.
     *
     * @param receiverSpatialReference the spatial reference of the NMEA receiver, may be null
     * @param outputSpatialReference   the spatial reference of the output locations, may be null
     * @param transformation           the datum transformation between the receiver and output spatial references, may be null
     */
    public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference, CoreSpatialReference outputSpatialReference, CoreDatumTransformation transformation) {
        // Each null argument is passed independently as handle 0.
        mHandle = nativeCreateWithDatumTransformation((receiverSpatialReference != null) ? receiverSpatialReference.getHandle() : 0, (outputSpatialReference != null) ? outputSpatialReference.getHandle() : 0, (transformation != null) ? transformation.getHandle() : 0);
    }

    /**
     * Creates a new CoreNMEALocationDataSource instance from an existing JNI handle.
     * <br>WARNING: internal-use-only This constructor is only for internal use by the SDK.
     *
     * @param handle Backing JNI handle for Core objects
     * @return the new instance, or null if the handle is 0
     */
    public static CoreNMEALocationDataSource createCoreNMEALocationDataSourceFromHandle(long handle) {
        if (handle != 0) {
            CoreNMEALocationDataSource nMEALocationDataSource = new CoreNMEALocationDataSource();

            // Release the native object made by the default constructor before adopting the given handle.
            if (nMEALocationDataSource.mHandle != 0) {
                nativeDestroy(nMEALocationDataSource.mHandle);
            }

            nMEALocationDataSource.mHandle = handle;
            return nMEALocationDataSource;
        }
        else {
            return null;
        }
    }

    /**
     * Gets the datum transformation of the output location.
     */
    public CoreDatumTransformation getOutputDatumTransformation() {
        return CoreDatumTransformation.createFromHandle(nativeGetOutputDatumTransformation(getHandle()));
    }

    /**
     * Gets the spatial reference of the output location.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    /**
     * Gets the GPS receiver datum spatial reference.
     */
    public CoreSpatialReference getReceiverSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetReceiverSpatialReference(getHandle()));
    }

    /**
     * Native code calls this with an array handle. A live listener takes ownership of the wrapped
     * array; otherwise it is disposed here.
     */
    protected void onSatellitesChanged(long jOtherArray) {
        CoreArray otherArray = CoreArray.createFromHandle(jOtherArray);
        CoreSatellitesChangedCallbackListener listener = null;

        if (mSatellitesChangedCallbackListener != null) {
            listener = mSatellitesChangedCallbackListener.get();
        }

        if (listener != null){
            listener.satellitesChanged(otherArray);
        }
        else {
            // Nobody takes ownership of the array, so release it here.
            if (otherArray != null)
            {
                otherArray.dispose();
            }
        }
    }

    /**
     * Native code calls this with raw sentence bytes, which are decoded as UTF-8. With no live
     * listener the sentence is dropped.
     */
    protected void onSentenceReceived(byte [] sentence) {
        CoreSentenceReceivedCallbackListener listener = null;

        if (mSentenceReceivedCallbackListener != null) {
            listener = mSentenceReceivedCallbackListener.get();
        }

        if (listener != null) {
            listener.sentenceReceived(new String(sentence, StandardCharsets.UTF_8));
        }
    }

    /**
     * Pushes GPS sensor data to the CoreNMEALocationDataSource.
     *
     * @param data NMEA data
     */
    public void pushData(byte[] data) {
        nativePushData(getHandle(), data);
    }

    /**
     * Sets a callback listener for the satellites changed event.
     */
    public void setSatellitesChangedCallback(CoreSatellitesChangedCallbackListener listener)
    {
        // Any earlier registration is removed first, so at most one native callback exists for
        // this event. Passing null only clears it.
        disposeSatellitesChangedCallback();

        if (listener != null) {
            mSatellitesChangedCallbackListener = new WeakReference<>(listener);

            // The weak global reference helper is created lazily on first registration. Both
            // callbacks share it, and it is not reset here.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned handle is kept because it is needed later to unregister the callback.
            mSatellitesChangedCallbackHandle = nativeSetSatellitesChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Sets a callback listener for the sentence received event.
     */
    public void setSentenceReceivedCallback(CoreSentenceReceivedCallbackListener listener)
    {
        // Any earlier registration is removed first. Passing null only clears it.
        disposeSentenceReceivedCallback();

        if (listener != null) {
            mSentenceReceivedCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned handle is kept because it is needed later to unregister the callback.
            mSentenceReceivedCallbackHandle = nativeSetSentenceReceivedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // This is a fallback when dispose was never called. Exceptions are printed, not
            // rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreNMEALocationDataSource.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            // Callbacks are unregistered before super.dispose, because their native destroy calls
            // take mHandle. The finally block runs super.dispose even if that teardown throws.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller, whether dispose or the finalizer thread, do
        // the teardown.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks()
    {
        disposeSatellitesChangedCallback();
        disposeSentenceReceivedCallback();
    }

    private void disposeSatellitesChangedCallback()
    {
        // A zero handle means nothing is registered, so repeated calls do nothing.
        if (mSatellitesChangedCallbackHandle != 0)
        {
            nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(mHandle, mSatellitesChangedCallbackHandle);
            mSatellitesChangedCallbackHandle = 0;
            // The listener is dropped only after the native callback is destroyed.
            mSatellitesChangedCallbackListener = null;
        }
    }

    private void disposeSentenceReceivedCallback()
    {
        if (mSentenceReceivedCallbackHandle != 0) {
            nativeDestroyNMEALocationDataSourceSentenceReceivedCallback(mHandle, mSentenceReceivedCallbackHandle);
            mSentenceReceivedCallbackHandle = 0;
            mSentenceReceivedCallbackListener = null;
        }
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithReceiverSpatialReference(long receiverSpatialReferenceHandle);

    private static native long nativeCreateWithOutputSpatialReference(long receiverSpatialReferenceHandle, long outputSpatialReferenceHandle);

    private static native long nativeCreateWithDatumTransformation(long receiverSpatialReferenceHandle, long outputSpatialReferenceHandle, long transformationHandle);

    private static native long nativeGetOutputDatumTransformation(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native long nativeGetReceiverSpatialReference(long handle);

    private static native void nativePushData(long handle, byte[] data);

    private static native long nativeSetSatellitesChangedCallback(long handle, long weakReferenceHandle);

    private static native long nativeSetSentenceReceivedCallback(long handle, long weakReferenceHandle);

    private static native void nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyNMEALocationDataSourceSentenceReceivedCallback(long handle, long callbackHandle);

}
