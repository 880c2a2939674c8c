/*
 * Wraps a native KML tour node, adding a status query and one tour-status-changed notification on
 * top of the inherited node wrapper. A listener is registered through
 * setTourStatusChangedCallback, which stores it weakly and hands the native side a callback
 * registration handle. onTourStatusChanged turns the incoming integer into a CoreKMLTourStatus and
 * forwards it. Disposal removes that registration once, guarded by its own flag, and then always
 * defers to the inherited dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is a helper class for CoreKMLTour.
 */
public class CoreKMLTour extends CoreKMLNode {
    /**
     * Separate from any flag in CoreKMLNode; it only guards the tour's own callback teardown.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * This is a factory method for creating instances of CoreKMLTour.
     *
     * @exclude
     * @param handle Unique integer representing a CoreKMLTour object.
     * @hide
     */
    public static CoreKMLTour createCoreKMLTourFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreKMLTour ret = new CoreKMLTour();
        // The private constructor runs only the superclass constructor; if that left a native
        // handle, it is released so the wrapper owns only the handle passed in.
        if (ret.mHandle != 0) {
            CoreKMLTour.nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
    }
    
    private CoreKMLTour() {
    }

    /**
     * Gets the status of the Tour.
     *
     */
    public CoreKMLTourStatus getTourStatus() {
        return CoreKMLTourStatus.fromValue(nativeGetTourStatus(getHandle()));
    }

    private static native int nativeGetTourStatus(long kmlTourHandle);


    protected void onTourStatusChanged(int tourStatus) {
        // The listener is held weakly, so once the caller drops it the event is skipped; a status
        // outside 0 to 5 makes fromValue throw UnsupportedOperationException.
        CoreTourStatusChangedCallbackCallbackListener listener = (mTourStatusChangedCallbackListener != null)? mTourStatusChangedCallbackListener.get(): null;
        if (listener != null) {
            listener.tourStatusChangedCallback(CoreKMLTourStatus.fromValue(tourStatus));
        }
    }

    /**
     * Set the TourStatusChanged notification callback.
     */
    public void setTourStatusChangedCallback(CoreTourStatusChangedCallbackCallbackListener listener) {
        // Clears any earlier registration first, so at most one native callback exists per tour;
        // passing null just unregisters.
        disposeTourStatusChangedCallback();
        if (listener != null) {
            mTourStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTourStatusChangedCallbackHandle = nativeSetTourStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private WeakReference<CoreTourStatusChangedCallbackCallbackListener> mTourStatusChangedCallbackListener;
    /**
     * Zero means no native registration is active.
     */
    private long mTourStatusChangedCallbackHandle;
    private static native long nativeSetTourStatusChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyKMLTourTourStatusChangedCallback(long nativeHandle, long callbackHandle);

    /**
     * @exclude
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLTour.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * @exclude
     */
    @Override
    public void dispose() {
        try {
	        disposeInner();
        } finally {
            // Runs even if callback teardown throws, so the inherited node cleanup is not skipped.
            super.dispose();
        }
	}

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
	}

	private void disposeCallbacks() {
        disposeTourStatusChangedCallback();
	}

    private void disposeTourStatusChangedCallback() {
        if (mTourStatusChangedCallbackHandle != 0) {
            nativeDestroyKMLTourTourStatusChangedCallback(mHandle, mTourStatusChangedCallbackHandle);
            mTourStatusChangedCallbackHandle = 0;
            mTourStatusChangedCallbackListener = null;
        }
    }

}
