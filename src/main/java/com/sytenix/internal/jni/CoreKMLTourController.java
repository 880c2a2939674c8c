/*
 * Owns a native KML tour controller handle and exposes playback commands (play, pause, reset),
 * position and duration queries, the tour being played, and audio player registration. Three
 * notifications, audio player creation, position change and duration change, each follow one
 * pattern: a set method clears the previous registration, keeps the listener weakly, lazily
 * creates one weak global reference helper shared by all three, and stores the native callback
 * handle. The matching on methods decode the native arguments and forward them to the listener if
 * it is still reachable. Disposal happens at most once and releases callbacks, then the helper,
 * then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Tour controller is used to play and control a Tour element.
 *
 * This is a helper class for CoreKMLTourController.
 */
public class CoreKMLTourController implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Native handle owned by this wrapper; set to zero once disposed.
     */
    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Created on the first callback registration and shared by all three callbacks; zero until
     * then and again after disposal.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * This is a factory method for creating instances of CoreKMLTourController.
     *
     * @exclude
     * @param handle Unique integer representing a CoreKMLTourController object.
     * @hide
     */
    public static CoreKMLTourController createCoreKMLTourControllerFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreKMLTourController ret = new CoreKMLTourController();
        // The public constructor has already allocated a new native controller, so that object is
        // destroyed here before the wrapper adopts the supplied handle instead.
        if (ret.mHandle != 0) {
            CoreKMLTourController.nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
    }
    
    public CoreKMLTourController() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }
    private static native long nativeCreate();


    /**
     * Get the controller's current position.
     */
    public double getCurrentPosition() {
        return nativeGetCurrentPosition(getHandle());
    }
    private static native double nativeGetCurrentPosition(long kmlTourControllerHandle);


    /**
     * Get the Tour controller's total duration.
     */
    public double getTotalDuration() {
        return nativeGetTotalDuration(getHandle());
    }
    private static native double nativeGetTotalDuration(long kmlTourControllerHandle);


    /**
     * Get or sets the Tour element the controller is playing.
     */
    public CoreKMLTour getTour() {
        // Builds a new wrapper around the returned handle on each call, or returns null when the
        // native side returns a zero handle.
        return CoreKMLTour.createCoreKMLTourFromHandle(nativeGetTour(getHandle()));
    }

    /**
     * Get or sets the Tour element the controller is playing.
     */
    public void setTour(CoreKMLTour value) {
        // A null tour is passed as handle 0.
        nativeSetTour(getHandle(), (value != null) ? value.getHandle() : 0);
    }
    private static native void nativeSetTour(long kmlTourControllerHandle, long value);
    private static native long nativeGetTour(long kmlTourControllerHandle);


    protected void onCreateAudioPlayer(byte [] soundUrl) {
    	CoreCreateAudioPlayerCallbackCallbackListener listener = (mCreateAudioPlayerCallbackListener != null)? mCreateAudioPlayerCallbackListener.get(): null;
        if (listener != null) {
            // The URL arrives as raw bytes and is decoded as UTF-8 before reaching the listener.
            listener.createAudioPlayerCallback(new String(soundUrl, StandardCharsets.UTF_8));
        }
    }

    /**
     * Sets the CreateAudioPlayer notification callback.
     */
    public void setCreateAudioPlayerCallback(CoreCreateAudioPlayerCallbackCallbackListener listener) {
        // Drops any existing registration first, so repeated calls replace the listener rather
        // than stacking native callbacks; a null listener only unregisters.
        disposeCreateAudioPlayerCallback();
        if (listener != null) {
            mCreateAudioPlayerCallbackListener = new WeakReference<>(listener);
            // Only the first registration creates the helper; later ones reuse it, and
            // disposeInner releases it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle identifies this registration and is needed later to remove it.
            mCreateAudioPlayerCallbackHandle = nativeSetCreateAudioPlayerCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private WeakReference<CoreCreateAudioPlayerCallbackCallbackListener> mCreateAudioPlayerCallbackListener;
    private long mCreateAudioPlayerCallbackHandle;
    private static native long nativeSetCreateAudioPlayerCallback(long nativeHandle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyKMLTourControllerCreateAudioPlayerCallback(long nativeHandle, long callbackHandle);

    protected void onCurrentPositionChanged(double position) {
    	// A collected listener yields null from the weak reference, so the position update is
    	// dropped.
    	CoreCurrentPositionChangedCallbackCallbackListener listener = (mCurrentPositionChangedCallbackListener != null)? mCurrentPositionChangedCallbackListener.get(): null;
        if (listener != null) {
            listener.currentPositionChangedCallback(position);
        }
    }

    /**
     * Set the CurrentPositionChanged notification callback.
     */
    public void setCurrentPositionChangedCallback(CoreCurrentPositionChangedCallbackCallbackListener listener) {
        disposeCurrentPositionChangedCallback();
        if (listener != null) {
            mCurrentPositionChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mCurrentPositionChangedCallbackHandle = nativeSetCurrentPositionChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private WeakReference<CoreCurrentPositionChangedCallbackCallbackListener> mCurrentPositionChangedCallbackListener;
    private long mCurrentPositionChangedCallbackHandle;
    private static native long nativeSetCurrentPositionChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyKMLTourControllerCurrentPositionChangedCallback(long nativeHandle, long callbackHandle);

    protected void onTotalDurationChanged(double duration) {
    	// Forwards the new duration unchanged, but only if the weakly held listener is still
    	// alive.
    	CoreTotalDurationChangedCallbackCallbackListener listener = (mTotalDurationChangedCallbackListener != null)? mTotalDurationChangedCallbackListener.get(): null;
        if (listener != null) {
            listener.totalDurationChangedCallback(duration);
        }
    }

    /**
     * Set the TotalDurationChanged notification callback.
     */
    public void setTotalDurationChangedCallback(CoreTotalDurationChangedCallbackCallbackListener listener) {
        disposeTotalDurationChangedCallback();
        if (listener != null) {
            mTotalDurationChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTotalDurationChangedCallbackHandle = nativeSetTotalDurationChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private WeakReference<CoreTotalDurationChangedCallbackCallbackListener> mTotalDurationChangedCallbackListener;
    private long mTotalDurationChangedCallbackHandle;
    private static native long nativeSetTotalDurationChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyKMLTourControllerTotalDurationChangedCallback(long nativeHandle, long callbackHandle);

    /**
     * Pauses the tour.
     */
    public void pause() {
            // Like the other commands, this acts on the current handle, which is 0 after disposal.
            nativePause(getHandle());
    }

    private static native void nativePause(long nativeHandle);

    /**
     * Starts or resumes the tour.
     */
    public void play() {
            nativePlay(getHandle());
    }

    private static native void nativePlay(long nativeHandle);

    /**
     * Registers an audio player with the controller.
     */
    public void registerAudioPlayer(CoreKMLAudioPlayer audioPlayer) {
            // A null audio player is passed as handle 0.
            nativeRegisterAudioPlayer(getHandle(), ((audioPlayer != null) ? audioPlayer.getHandle() : 0));
    }

    private static native void nativeRegisterAudioPlayer(long nativeHandle, long audioPlayerHandle);

    /**
     * Resets the tour.
     */
    public void reset() {
            nativeReset(getHandle());
    }

    private static native void nativeReset(long nativeHandle);

    /**
     * @exclude
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are only reported, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLTourController.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * @exclude
     */
    @Override
    public void close() {
        // Lets the controller be used in try-with-resources; repeated calls do nothing more
        // because disposeInner runs its body once.
        dispose();
    }

    /**
     * @exclude
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet makes the teardown run once even when dispose and the finalizer both reach
        // it, possibly from different threads.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because their native removal still needs mHandle, and they were
            // registered against the helper released next; the native object is destroyed last.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return 0 instead of a released
            // handle.
            mHandle = 0;
        }
	}

	private void disposeCallbacks() {
        disposeCreateAudioPlayerCallback();
        disposeCurrentPositionChangedCallback();
        disposeTotalDurationChangedCallback();
	}

    private void disposeCreateAudioPlayerCallback() {
        // A zero handle means nothing is registered; resetting it afterwards keeps repeated calls
        // from removing the registration twice.
        if (mCreateAudioPlayerCallbackHandle != 0) {
            nativeDestroyKMLTourControllerCreateAudioPlayerCallback(mHandle, mCreateAudioPlayerCallbackHandle);
            mCreateAudioPlayerCallbackHandle = 0;
            mCreateAudioPlayerCallbackListener = null;
        }
    }
    private void disposeCurrentPositionChangedCallback() {
        if (mCurrentPositionChangedCallbackHandle != 0) {
            nativeDestroyKMLTourControllerCurrentPositionChangedCallback(mHandle, mCurrentPositionChangedCallbackHandle);
            mCurrentPositionChangedCallbackHandle = 0;
            mCurrentPositionChangedCallbackListener = null;
        }
    }
    private void disposeTotalDurationChangedCallback() {
        if (mTotalDurationChangedCallbackHandle != 0) {
            nativeDestroyKMLTourControllerTotalDurationChangedCallback(mHandle, mTotalDurationChangedCallbackHandle);
            mTotalDurationChangedCallbackHandle = 0;
            mTotalDurationChangedCallbackListener = null;
        }
    }

    protected static native void nativeDestroy(long nativeHandle);
}
