package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines an image along with its extent.
 * <ul>
 * <li>An image frame can be specified for the image of an ImageOverlay.</li>
 * </ul>
 * This class is loadable.
 */
public class CoreImageFrame implements Closeable, CoreLoadable {
	
	static {
		// Runs once when the class is first used, so the environment is initialized before any
		// native method below can be reached.
		ArcGISEnvironment.initialize();
	}

	/*
	 * Common internal method to initialize a new CoreImageFrame from a native handle.
	 * Returns null if the handle is 0.
	 */
	public static CoreImageFrame createCoreImageFrameFromHandle(long nativeHandle)
	{
		// A zero handle means there is no native object, so callers get null rather than an empty
		// wrapper.
		if (nativeHandle == 0) {
			return null;
		}
		// The internal constructor creates no native object, so mHandle is still 0 here. The check
		// below only matters if that ever changes: any handle it made is destroyed before being
		// replaced, so it is not leaked.
		CoreImageFrame instance = new CoreImageFrame();
		if (instance.mHandle != 0) {
			nativeDestroy(instance.mHandle);
		}
		// The wrapper now owns nativeHandle, and disposeInner (through dispose, close or finalize)
		// will destroy it. A caller must not hand the same handle to two wrappers, or it would be
		// destroyed twice.
		instance.mHandle = nativeHandle;
		return instance;
	}

	// Constructor used internally - does not perform any initialization.
	protected CoreImageFrame() {}
	
	/**
	 * Makes native cleanup run at most once, even when dispose, close and finalize all run or
	 * dispose is called from several threads at once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	// Handle to the underlying native implementation.
	protected long mHandle = 0;

	// Weak global reference to this object, used by the native callbacks.
	protected long mWeakGlobalReferenceHelper;
	
	// Handle to the native doneLoading callback.
	private long mDoneLoadingCallbackHandle;
	// Callback listener for the doneLoading callback.
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

	// Handle to the native loadStatusChanged callback.
	private long mLoadStatusChangedCallbackHandle;
	// Callback listener for the loadStatusChanged callback.
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

	// Handle to the native requestRequired callback.
	private long mRequestRequiredCallbackHandle;
	// Callback listener for the requestRequired callback.
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	
	/**
	 * Constructs an image frame from an image and its corresponding extent.
	 */
	public CoreImageFrame(CoreImage image, CoreEnvelope extent) {
		// A null argument is passed to native code as handle 0. The Java wrappers passed in stay
		// owned by the caller and are not disposed here.
		mHandle = nativeCreateWithImageEnvelope((image != null ? image.getHandle() : 0), (extent != null ? extent.getHandle() : 0));
	}
	
	
	/**
	 * Constructs an image frame from an image and its corresponding quadrilateral.
	 */
	public CoreImageFrame(CoreImage image, CorePolygon quadrilateral) {
		mHandle = nativeCreateWithImagePolygon((image != null ? image.getHandle() : 0), (quadrilateral != null ? quadrilateral.getHandle() : 0));
	}
	
	
	/**
	 * Constructs an image frame that refers to an image via URI.
	 */
	public CoreImageFrame(String uri) {
		mHandle = nativeCreateWithURI(uri);
	}
	
	
	/**
	 * Constructs an image frame that refers to an image via URI and its corresponding extent.
	 */
	public CoreImageFrame(String uri, CoreEnvelope extent) {
		mHandle = nativeCreateWithURIEnvelope(uri, (extent != null ? extent.getHandle() : 0));
	}
	
	
	/**
	 * Constructs an image frame that refers to an image via URI and its corresponding quadrilateral.
	 */
	public CoreImageFrame(String uri, CorePolygon quadrilateral) {
		mHandle = nativeCreateWithURIPolygon(uri, (quadrilateral != null ? quadrilateral.getHandle() : 0));
	}	
	
	
	// Returns the native handle for the CoreImageFrame object.
	public long getHandle() {
		return mHandle;
	}
	
	
	/**
	 * Returns the URI of the image.
	 */
	public String getURI() {
		// Native code returns the URI as raw bytes, which are decoded as UTF-8. A null array gives
		// a null result instead of an exception.
		byte[] nativeValue = nativeGetURI(getHandle());

		if (nativeValue != null) {

			return new String(nativeValue, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}
	
	
	/**
	 * The rectangular extent of the image.
	 */
	public CoreEnvelope getExtent() {
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
	}
	
	
	/**
	 * Returns the image of this frame.
	 */
	public CoreImage getImage() {
		return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
	}
	
	

	/**
	 * The CoreError result of the CoreImageFrame load operation.
	 */
	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}
	
	
	/**
	 * The CoreImageFrame load status.
	 */
	@Override
	public CoreLoadStatus getLoadStatus() {
		// The native int is mapped back to the enum through fromValue.
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}
	
	
	/**
	 * Returns the quadrilateral extent of the image.
	 */
	public CorePolygon getQuadrilateral() {
		return CorePolygon.createCorePolygonFromHandle(nativeGetQuadrilateral(getHandle()));
	}
	
	

	/**
	 * Cancels a pending asynchronous load operation.
	 */
	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}
	
	
	/**
	 * Asynchronously loads this CoreImageFrame.
	 */
	@Override
	public void load() {
		nativeLoad(getHandle());
	}
	
	
	/*
	 * Common internal method invoked by the native callback 'DoneLoadingCallback'.
	 *
	 * @param nativeHandle - The native handle associated with the error result of
	 * the 'Load' operation.
	 */
	/* for internal use only */
	protected void onDoneLoading(long nativeHandle)
	{
		// This wrapper takes the native error handle. Ownership passes to the listener if one is
		// still reachable. Otherwise the error is disposed here, so it is not left for the
		// finalizer.
		CoreError errorResult = CoreError.createCoreErrorFromHandle(nativeHandle);
		// Listeners are held only weakly. If the caller keeps no strong reference, the listener
		// can be collected and later notifications are silently dropped.
		CoreDoneLoadingCallbackListener doneLoadingCallbackListener = (this.mDoneLoadingCallbackListener != null ? this.mDoneLoadingCallbackListener.get() : null);
		if (doneLoadingCallbackListener != null) {
			doneLoadingCallbackListener.doneLoading(errorResult);
		} else {
			if (errorResult != null) {
				errorResult.dispose();
			}
		}
	}
	
	
	/*
	 * Common internal method invoked by the native callback 'LoadStatusChangedCallback'.
	 */
	/* for internal use only */
	protected void onLoadStatusChanged(int newNativeValue)
	{
		// There is nothing to release for a status value, so with no live listener the change is
		// simply dropped.
		CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener = (this.mLoadStatusChangedCallbackListener != null ? this.mLoadStatusChangedCallbackListener.get() : null);
		if (loadStatusChangedCallbackListener != null) {
			loadStatusChangedCallbackListener.loadStatusChanged(CoreLoadStatus.fromValue(newNativeValue));
		}
	}
	
	
	/*
	 * Common internal method invoked by the native callback 'RequestRequiredCallback'.
	 */
	/* for internal use only */
	protected void onRequestRequired(long nativeHandle)
	{
		// Same ownership rule as onDoneLoading: the request goes to a live listener, or is
		// disposed here.
		CoreRequest bodyResult = CoreRequest.createFromHandle(nativeHandle);
		CoreRequestRequiredCallbackListener requestRequiredCallbackListener = (this.mRequestRequiredCallbackListener != null ? this.mRequestRequiredCallbackListener.get() : null);
		if (requestRequiredCallbackListener != null) {
			requestRequiredCallbackListener.requestRequired(bodyResult);
		} else {
			if (bodyResult != null) {
				bodyResult.dispose();
			}
		}
	}
	
	
	/**
	 * Re-attempts to load this CoreImageFrame.
	 */
	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}
	
	
	/**
	 * Set the callback listener for the doneLoading callback.
	 */
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {

		// Clean-up any previously set callback listener.
		disposeDoneLoadingCallback();

		// The previous registration was already removed above, so passing null just unregisters
		// the callback.
		if (callbackListener != null) {
			this.mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
			// One weak global reference helper is shared by all callbacks of this object. It is
			// created lazily on the first registration and destroyed only in disposeInner.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The returned handle is kept so the registration can be removed later with the same
			// mHandle.
			this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	
	
	/**
	 * Set the callback listener for the loadStatusChanged callback.
	 */
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {

		// Clean-up any previously set callback listener.
		disposeLoadStatusChangedCallback();

		if (callbackListener != null) {
			this.mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	
	
	/**
	 * Set the callback listener for the requestRequired callback.
	 */
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {

		// Clean-up any previously set callback listener.
		disposeRequestRequiredCallback();

		if (callbackListener != null) {
			this.mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	
	
	/**
	 * Safety net for when dispose was never called. Exceptions are printed rather than rethrown,
	 * and super.finalize always runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreImageFrame.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	
	/**
	 * The close method (which invokes the dispose method) is called
	 * automatically when using try-with-resources.
	 */
	@Override
	public void close() {
		dispose();
	}
	
	
	/**
	 * Explicitly disposes of all native pointers associated with the object.
	 */
	public void dispose() {
		disposeInner();
	}
	
	
	/**
	 * Order matters. The callbacks are unregistered first, because their destroy calls still pass
	 * mHandle. Next the weak reference helper goes, then the native object. Destroying the object
	 * first would hand a destroyed handle to the callback cleanup.
	 */
	private void disposeInner() {
		// Note: this method can be called one or more times (by both the public
		// dispose() method as well as the protected finalize() method).
		// Only the first call disposes of the native pointers; later calls are ignored.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
			if (mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After disposal the handle is 0, and any later getter passes 0 to native code.
			mHandle = 0;
		}
	}

	
	private void disposeCallbacks() {
		// Dispose the native callback for the callback listener, if a callback listener was set.
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Dispose the doneLoading callback
	 */
	private void disposeDoneLoadingCallback() {

		// Clean up the native callback listener and handle (if one was set).
		if (mDoneLoadingCallbackHandle != 0) {
			// Clearing the handle and listener makes a second call a no-op and lets the setter
			// register again from a clean state.
			nativeDestroyImageFrameDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			this.mDoneLoadingCallbackHandle = 0;
			this.mDoneLoadingCallbackListener = null;
		}
	}

	/**
	 * Dispose the loadStatusChanged callback
	 */
	private void disposeLoadStatusChangedCallback() {

		// Clean up the native callback listener and handle (if one was set).
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyImageFrameLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			this.mLoadStatusChangedCallbackHandle = 0;
			this.mLoadStatusChangedCallbackListener = null;
		}
	}

	/**
	 * Dispose the requestRequired callback
	 */
	private void disposeRequestRequiredCallback() {

		// Clean up the native callback listener and handle (if one was set).
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyImageFrameRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			this.mRequestRequiredCallbackHandle = 0;
			this.mRequestRequiredCallbackListener = null;
		}
	}
	
	
	private static native long nativeCreateWithImageEnvelope(long imageHandle, long extentHandle);
	
	private static native long nativeCreateWithImagePolygon(long imageHandle, long quadrilateralHandle);
	
	private static native long nativeCreateWithURI(String uri);
	
	private static native long nativeCreateWithURIEnvelope(String uri, long extentHandle);
	
	private static native long nativeCreateWithURIPolygon(String uri, long quadrilateralHandle);
	
	protected static native void nativeDestroy(long nativeHandle);
	
	private static native void nativeDestroyImageFrameDoneLoadingCallback(long handle, long callbackHandle);
	
	private static native void nativeDestroyImageFrameLoadStatusChangedCallback(long handle, long callbackHandle);
	
	private static native void nativeDestroyImageFrameRequestRequiredCallback(long handle, long callbackHandle);
	
	private static native long nativeGetExtent(long handle);
	
	private static native long nativeGetImage(long handle);
	
	private static native long nativeGetLoadError(long handle);
	
	private static native int nativeGetLoadStatus(long handle);
	
	private static native long nativeGetQuadrilateral(long handle);
	
	private static native byte[] nativeGetURI(long handle);
	
	private static native void nativeCancelLoad(long handle);
	
	private static native void nativeLoad(long handle);
	
	private static native void nativeRetryLoad(long handle);
	
	private static native long nativeSetDoneLoadingCallback(long handle, long objectHandle);
	
	private static native long nativeSetLoadStatusChangedCallback(long handle, long objectHandle);
	
	private static native long nativeSetRequestRequiredCallback(long handle, long objectHandle);
	
}
