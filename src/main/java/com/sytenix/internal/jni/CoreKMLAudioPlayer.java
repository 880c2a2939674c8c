package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A skeletal implementation of <c>KMLAudioPlayer</c> whose behavior can be supplied
 * through callback listeners.
 */
public class CoreKMLAudioPlayer implements Closeable {
	static {
		ArcGISEnvironment.initialize();
	}
	/**
	 * Ensures close, dispose and the finalizer release native state at most once, even when called
	 * from different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	// weak global reference helper handle
	protected long mWeakGlobalReferenceHelper;
	// fields to hold delegate listeners and callback handles
	private WeakReference<CoreDestroyCallbackCallbackListener> mDestroyCallbackListener;
	/**
	 * A nonzero handle means a native registration is active, and zero means none. Listeners are
	 * held only weakly, so the caller must keep its own strong reference or the callback stops
	 * firing once the listener is collected.
	 */
	private long mDestroyCallbackHandle;
	private WeakReference<CoreCurrentPositionCallbackCallbackListener> mGetCurrentPositionCallbackListener;
	private long mGetCurrentPositionCallbackHandle;
	private WeakReference<CoreTotalDurationCallbackCallbackListener> mGetTotalDurationCallbackListener;
	private long mGetTotalDurationCallbackHandle;
	private WeakReference<CorePauseCallbackCallbackListener> mPauseCallbackListener;
	private long mPauseCallbackHandle;
	private WeakReference<CorePlayCallbackCallbackListener> mPlayCallbackListener;
	private long mPlayCallbackHandle;
	
	/**
	 * This is called from object that want to create their own API for KMLAudioPlayer with one or more interceptors.
	 */
	protected CoreKMLAudioPlayer() { }

	/**
	 * Initializes a <c>KMLAudioPlayer</c> instance given a sound file.
	 *
	 * @param source Source file of the player.
	 */
	public CoreKMLAudioPlayer(String source) {
		// The native object created here belongs to this wrapper and is destroyed by dispose,
		// close or the finalizer.
		mHandle = nativeCreateWithSource(source);
	}

	/**
	 * Native handle of the <c>CoreKMLAudioPlayer</c> object.
	 */
	protected long mHandle;

	/**
	 * Creates a <c>CoreKMLAudioPlayer</c> from an existing native handle, setting the backing fields accordingly.
	 *
	 * @param nativeHandle Native handle to backing object.
	 * @return Constructed <c>CoreKMLAudioPlayer</c> object.
	 */
	public static CoreKMLAudioPlayer createCoreKMLAudioPlayerFromHandle(long nativeHandle) {
		// A zero handle yields null rather than an empty wrapper.
		if (nativeHandle != 0) {
			CoreKMLAudioPlayer instance = new CoreKMLAudioPlayer();
			// The protected constructor leaves mHandle at 0, so this branch does not run here. The
			// wrapper takes ownership of the given handle and destroys it on disposal.
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		return null;
	}

	/**
	 * Returns the class' handle used on the C++ layer.
	 *
	 * @return C++ object's handle.
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * The current position of the player.
	 *
	 * @return The current position of the player.
	 */
	public double getCurrentPosition() {
		return nativeGetCurrentPosition(getHandle());
	}

	/**
	 * The current position of the player.
	 *
	 * @param value The current position of the player.
	 */
	public void setCurrentPosition(double value) {
		nativeSetCurrentPosition(getHandle(), value);
	}

	/**
	 * The source sound file.
	 *
	 * @return The source sound file.
	 */
	public String getSource() {
		// A null result from native is passed through as null. Otherwise the bytes are decoded as
		// UTF-8.
		byte[] data = nativeGetSource(getHandle());
		if (data != null) {
			return new String(data, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * Gets the total duration of an audio track.
	 *
	 * @return Total duration of an audio track.
	 */
	public double getTotalDuration() {
		return nativeGetTotalDuration(getHandle());
	}

	/**
	 * Sets the total duration of an audio track.
	 *
	 * @param value Total duration of an audio track.
	 */
	public void setTotalDuration(double value) {
		nativeSetTotalDuration(getHandle(), value);
	}

	/**
	 * Handles the destroy interceptor callback.
	 */
	protected void onDestroy() {
		// consolidate destroy interceptor callbacks to a single method
		CoreDestroyCallbackCallbackListener listener = (mDestroyCallbackListener != null) ? mDestroyCallbackListener.get() : null;
		// If the listener has been collected or was never set, the callback does nothing.
		if (listener != null) {
			listener.destroyCallback();
		}

	}

	/**
	 * Handles the GetCurrentPosition interceptor callback.
	 */
	protected void onGetCurrentPosition() {
		// consolidate GetCurrentPosition interceptor callbacks to a single method
		CoreCurrentPositionCallbackCallbackListener listener = (mGetCurrentPositionCallbackListener != null) ? mGetCurrentPositionCallbackListener.get() : null;
		if (listener != null) {
			listener.currentPositionCallback();
		}

	}

	/**
	 * Handles the GetTotalDuration interceptor callback.
	 */
	protected void onGetTotalDuration() {
		// consolidate GetTotalDuration interceptor callbacks to a single method
		CoreTotalDurationCallbackCallbackListener listener = (mGetTotalDurationCallbackListener != null) ? mGetTotalDurationCallbackListener.get() : null;
		if (listener != null) {
			listener.totalDurationCallback();
		}

	}

	/**
	 * Handles the Pause interceptor callback.
	 */
	protected void onPause() {
		// consolidate Pause interceptor callbacks to a single method
		CorePauseCallbackCallbackListener listener = (mPauseCallbackListener != null) ? mPauseCallbackListener.get() : null;
		if (listener != null) {
			listener.pauseCallback();
		}

	}

	/**
	 * Handles the Play interceptor callback.
	 */
	protected void onPlay() {
		// consolidate Play interceptor callbacks to a single method
		CorePlayCallbackCallbackListener listener = (mPlayCallbackListener != null) ? mPlayCallbackListener.get() : null;
		if (listener != null) {
			listener.playCallback();
		}

	}

	/**
 	* Sets the callback listener invoked by {@link #onDestroy()}.
 	*
	* @param value the listener invoked by {@link #onDestroy()}.
 	*/
	public void setDestroyCallback(CoreDestroyCallbackCallbackListener value) {
		// Any previous registration is released first, so passing null just clears the callback.
		disposeDestroyCallback();
		if (value != null) {
			mDestroyCallbackListener = new WeakReference<>(value);

			// One helper is shared by all five callbacks. It is created on the first registration
			// and released only in disposeInner.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDestroyCallbackHandle = nativeSetDestroyCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
 	* Sets the callback listener invoked by {@link #onGetCurrentPosition()}.
 	*
	* @param value the listener invoked by {@link #onGetCurrentPosition()}.
 	*/
	public void setGetCurrentPositionCallback(CoreCurrentPositionCallbackCallbackListener value) {
		disposeGetCurrentPositionCallback();
		if (value != null) {
			mGetCurrentPositionCallbackListener = new WeakReference<>(value);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mGetCurrentPositionCallbackHandle = nativeSetGetCurrentPositionCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
 	* Sets the callback listener invoked by {@link #onGetTotalDuration()}.
 	*
	* @param value the listener invoked by {@link #onGetTotalDuration()}.
 	*/
	public void setGetTotalDurationCallback(CoreTotalDurationCallbackCallbackListener value) {
		disposeGetTotalDurationCallback();
		if (value != null) {
			mGetTotalDurationCallbackListener = new WeakReference<>(value);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mGetTotalDurationCallbackHandle = nativeSetGetTotalDurationCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
 	* Sets the callback listener invoked by {@link #onPause()}.
 	*
	* @param value the listener invoked by {@link #onPause()}.
 	*/
	public void setPauseCallback(CorePauseCallbackCallbackListener value) {
		disposePauseCallback();
		if (value != null) {
			mPauseCallbackListener = new WeakReference<>(value);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mPauseCallbackHandle = nativeSetPauseCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
 	* Sets the callback listener invoked by {@link #onPlay()}.
 	*
	* @param value the listener invoked by {@link #onPlay()}.
 	*/
	public void setPlayCallback(CorePlayCallbackCallbackListener value) {
		disposePlayCallback();
		if (value != null) {
			mPlayCallbackListener = new WeakReference<>(value);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mPlayCallbackHandle = nativeSetPlayCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Exceptions are printed, not rethrown, so that super.finalize still runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreKMLAudioPlayer.\n" + e
			.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Releases the callbacks and the native object.
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Only the first caller passes this check. Later calls to dispose, close or finalize do
		// nothing.
		if (mDisposed.compareAndSet(false, true)) {
			// make sure all callbacks are disposed first
			disposeCallbacks();

			// This runs after every callback is unregistered, so no registration still refers to
			// the helper when it is released.
			if (mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			// if another class extends our base class, mHandle may be zero on first disposal and we
			//  don't want to call the native destroy in that case
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After disposal, getters and setters pass handle 0 to native.
			mHandle = 0;
		}
	}

	/**
	 * Each step does nothing when its callback was never registered.
	 */
	private void disposeCallbacks() {
		disposeDestroyCallback();
		disposeGetCurrentPositionCallback();
		disposeGetTotalDurationCallback();
		disposePauseCallback();
		disposePlayCallback();
	}

	private void disposeDestroyCallback() {
		// The listener reference is dropped only together with its native registration, keeping
		// the handle and the listener in step.
		if (mDestroyCallbackHandle != 0) {
			nativeDestroyKMLAudioPlayerDestroyCallback(mHandle, mDestroyCallbackHandle);
			mDestroyCallbackHandle = 0;
			mDestroyCallbackListener = null;
		}
	}

	private void disposeGetCurrentPositionCallback() {
		if (mGetCurrentPositionCallbackHandle != 0) {
			nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(mHandle, mGetCurrentPositionCallbackHandle);
			mGetCurrentPositionCallbackHandle = 0;
			mGetCurrentPositionCallbackListener = null;
		}
	}

	private void disposeGetTotalDurationCallback() {
		if (mGetTotalDurationCallbackHandle != 0) {
			nativeDestroyKMLAudioPlayerGetTotalDurationCallback(mHandle, mGetTotalDurationCallbackHandle);
			mGetTotalDurationCallbackHandle = 0;
			mGetTotalDurationCallbackListener = null;
		}
	}

	private void disposePauseCallback() {
		if (mPauseCallbackHandle != 0) {
			nativeDestroyKMLAudioPlayerPauseCallback(mHandle, mPauseCallbackHandle);
			mPauseCallbackHandle = 0;
			mPauseCallbackListener = null;
		}
	}

	private void disposePlayCallback() {
		if (mPlayCallbackHandle != 0) {
			nativeDestroyKMLAudioPlayerPlayCallback(mHandle, mPlayCallbackHandle);
			mPlayCallbackHandle = 0;
			mPlayCallbackListener = null;
		}
	}

	private native static long nativeCreateWithSource(String source);
	
	protected native static void nativeDestroy(long handle);

	private native static void nativeDestroyKMLAudioPlayerDestroyCallback(long handle, long callbackHandle);

	private native static void nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(long handle, long callbackHandle);

	private native static void nativeDestroyKMLAudioPlayerGetTotalDurationCallback(long handle, long callbackHandle);

	private native static void nativeDestroyKMLAudioPlayerPauseCallback(long handle, long callbackHandle);

	private native static void nativeDestroyKMLAudioPlayerPlayCallback(long handle, long callbackHandle);

	private native static double nativeGetCurrentPosition(long handle);

	private native static void nativeSetCurrentPosition(long handle, double value);

	private native static byte[] nativeGetSource(long handle);

	private native static double nativeGetTotalDuration(long handle);

	private native static void nativeSetTotalDuration(long handle, double value);

	private native static long nativeSetDestroyCallback(long handle, long weakGlobalReferenceHelper);

	private native static long nativeSetGetCurrentPositionCallback(long handle, long weakGlobalReferenceHelper);

	private native static long nativeSetGetTotalDurationCallback(long handle, long weakGlobalReferenceHelper);

	private native static long nativeSetPauseCallback(long handle, long weakGlobalReferenceHelper);

	private native static long nativeSetPlayCallback(long handle, long weakGlobalReferenceHelper);

	
}
