package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native feature collection through mHandle. close(), dispose() and the finalizer all end
 * in disposeInner(), and the native object is released at most once.
 */
public class CoreFeatureCollection implements Closeable, CoreJSONSerializable, CoreLoadable {
	private long mDoneLoadingCallbackHandle;
	/**
	 * Listeners are held only weakly. The caller must keep its own strong reference, or callbacks
	 * stop reaching it once it is collected.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	/** @hidden */
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Shared by close(), dispose() and the finalizer, so disposal runs at most once even if they
	 * race on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * @exclude
	 * @hidden
	 */
	protected long mHandle;

	/**
	 * Takes ownership of an existing native handle and returns null for 0. The no-argument
	 * constructor allocates a native object through nativeCreate, so that object is destroyed
	 * first; otherwise it would leak when mHandle is overwritten.
	 */
	public static CoreFeatureCollection createCoreFeatureCollectionFromHandle(long handle) {
		if (handle != 0L) {
			CoreFeatureCollection coreFeatureCollection = new CoreFeatureCollection();
			if (coreFeatureCollection.mHandle != 0L) {
				nativeDestroy(coreFeatureCollection.mHandle);
			}
			coreFeatureCollection.mHandle = handle;
			return coreFeatureCollection;
		}
		return null;
	}

	/**
	 * Constructs an empty FeatureCollection.
	 */
	public CoreFeatureCollection() {
		mHandle = nativeCreate();
	}

	/**
	 * Constructs a FeatureCollection from a portal item.
	 *
	 * @param item item of the FeatureCollection from portal
	 */
	public CoreFeatureCollection(CoreItem item) {
		// A null item is passed to native code as handle 0.
		mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0L);
	}

	/**
	 * Constructs a FeatureCollection from the given list of FeatureCollectionTables.
	 */
	public CoreFeatureCollection(CoreVector tables) {
		mHandle = nativeCreateWithTables(tables != null ? tables.getHandle() : 0L);
	}

	/**
	 * Gets JNI handle of this 
	 * @return JNI handle
	 * @exclude
	 * @hidden
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Returns the item associated with this FeatureCollection.
	 */
	public CoreItem getItem() {
		return CoreItem.createFromHandle(nativeGetItem(getHandle()));
	}

	/**
	 * Sets the item associated with this FeatureCollection.
	 *
	 * @param value the new item
	 */
	public void setItem(CoreItem value) {
		nativeSetItem(getHandle(), value != null ? value.getHandle() : 0L);
	}

	/**
	 * Returns the error that occurred while loading the FeatureCollection.
	 */
	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	/**
	 * Gets the load status of the FeatureCollection.
	 */
	@Override
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	/**
	 * Returns the FeatureCollectionTables in the FeatureCollection.
	 */
	public CoreVector getTables() {
		return CoreVector.createCoreVectorFromHandle(nativeGetTables(getHandle()));
	}

	/**
	 * Gets the unknown JSON properties of this FeatureCollection.
	 */
	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	/**
	 * Gets the unsupported JSON properties of this FeatureCollection.
	 */
	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	/**
	 * Cancels the current load operation.
	 */
	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	/**
	 * Returns a FeatureCollection instance from a JSON string representation of the FeatureCollection.
	 *
	 * @param json The JSON string representation of the FeatureCollection.
	 */
	public static CoreFeatureCollection fromJSON(String json) {
		return createCoreFeatureCollectionFromHandle(nativeFromJSON(json));
	}

	/**
	 * Loads the FeatureCollection.
	 */
	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	/** @hidden */
	protected void onDoneLoading(long errorHandle) {
		// The error wrapper is created before the listener lookup. If nobody receives it, it can
		// then be disposed here rather than leaked.
		CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		// The field is read once into a local, so a concurrent setDoneLoadingCallback cannot swap
		// it between the null check and get().
		WeakReference<CoreDoneLoadingCallbackListener> listenerReference = mDoneLoadingCallbackListener;
		CoreDoneLoadingCallbackListener listener;
		if (listenerReference != null) {
			 listener = listenerReference.get();
		} else {
			 listener = null;
		}
		if (listener != null) {
			listener.doneLoading(error);
		} else {
			// Without a live listener this method owns the error and releases it. With one,
			// ownership passes to the listener.
			if (error != null) {
				error.dispose();
			}
		}
	}

	/** @hidden */
	protected void onLoadStatusChanged(int status) {
		WeakReference<CoreLoadStatusChangedCallbackListener> listenerReference = mLoadStatusChangedCallbackListener;
		CoreLoadStatusChangedCallbackListener listener;
		if (listenerReference != null) {
			 listener = listenerReference.get();
		} else {
			 listener = null;
		}
		if (listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
		}
	}

	/** @hidden */
	protected void onRequestRequired(long requestHandle) {
		// As in onDoneLoading, the request is released here only when no live listener takes it.
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		WeakReference<CoreRequestRequiredCallbackListener> listenerReference = mRequestRequiredCallbackListener;
		CoreRequestRequiredCallbackListener listener;
		if (listenerReference != null) {
			 listener = listenerReference.get();
		} else {
			 listener = null;
		}
		if (listener != null) {
			listener.requestRequired(request);
		} else {
			if (request != null) {
				request.dispose();
			}
		}
	}

	/**
	 * Retries loading the FeatureCollection.
	 */
	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	/**
	 * Sets the callback listener that gets called when the FeatureCollection has loaded.
	 */
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// Any earlier registration is destroyed first, so at most one native callback exists per
		// event. Passing null only clears it.
		disposeDoneLoadingCallback();
		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			// One helper is created lazily and shared by all three callback kinds. It is destroyed
			// only in disposeInner().
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Sets the callback listener that gets called when the load status of the FeatureCollection changes.
	 */
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		disposeLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Sets the callback listener that gets called when the FeatureCollection requires a request to continue.
	 */
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		disposeRequestRequiredCallback();
		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Returns a JSON string representation of the FeatureCollection.
	 */
	@Override
	public String toJSON() {
		// Native code returns UTF-8 bytes. A null array yields null instead of an empty string.
		byte[] value = nativeToJSON(getHandle());
		if (value != null) {
			return new String(value, StandardCharsets.UTF_8);
		}
		return null;
	}

	static {
		// Runs before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}

	/** @hidden */
	private static native long nativeCreate();

	/** @hidden */
	private static native long nativeCreateWithItem(long item);

	/** @hidden */
	private static native long nativeCreateWithTables(long tables);

	/** @hidden */
	private static native long nativeGetItem(long handle);

	/** @hidden */
	private static native void nativeSetItem(long handle, long item);

	/** @hidden */
	private static native long nativeGetLoadError(long handle);

	/** @hidden */
	private static native int nativeGetLoadStatus(long handle);

	/** @hidden */
	private static native long nativeGetTables(long handle);

	/** @hidden */
	private static native long nativeGetUnknownJSON(long handle);

	/** @hidden */
	private static native long nativeGetUnsupportedJSON(long handle);

	/** @hidden */
	private static native void nativeCancelLoad(long handle);

	/** @hidden */
	private static native long nativeFromJSON(String json);

	/** @hidden */
	private static native void nativeLoad(long handle);

	/** @hidden */
	private static native void nativeRetryLoad(long handle);

	/** @hidden */
	private static native long nativeSetDoneLoadingCallback(long handle, long weak_global_reference_helper);

	/** @hidden */
	private static native long nativeSetLoadStatusChangedCallback(long handle, long weak_global_reference_helper);

	/** @hidden */
	private static native long nativeSetRequestRequiredCallback(long handle, long weak_global_reference_helper);

	/** @hidden */
	private static native byte[] nativeToJSON(long handle);

	/** @hidden */
	protected static native void nativeDestroy(long handle);

	/** @hidden */
	private static native void nativeDestroyFeatureCollectionDoneLoadingCallback(long handle, long callbackHandle);

	/** @hidden */
	private static native void nativeDestroyFeatureCollectionLoadStatusChangedCallback(long handle, long callbackHandle);

	/** @hidden */
	private static native void nativeDestroyFeatureCollectionRequestRequiredCallback(long handle, long callbackHandle);

	/**
	 * Frees resources used by the object. Once this object is disposed, the CoreFeatureCollection should no longer be used.
	 *
	 * @throws Throwable if there is an error 
	 */
	@Override
	protected void finalize() throws Throwable {
		// Exceptions are reported, not rethrown, and super.finalize() always runs.
		try {
			this.disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureCollection.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Frees resources used by the object. Once this object is disposed, the CoreFeatureCollection should no longer be used.
	 */
	@Override
	public void close() {
		dispose();
	}

	/**
	 * Frees resources used by the object. Once this object is disposed, the CoreFeatureCollection should no longer be used.
	 * @exclude
	 * @hidden
	 */
	public void dispose() {
		disposeInner();
	}

	/** @hidden */
	private void disposeInner() {
		// Only the first caller gets past compareAndSet. Every later close(), dispose() or
		// finalize() is a no-op.
		if ((mDisposed.compareAndSet(false, true))) {
			// Callbacks are destroyed while mHandle is still valid, because each destroy call
			// takes mHandle. The helper is freed after them since they were registered against it.
			disposeCallbacks();
			if (mWeakGlobalReferenceHelper != 0L) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0L;
			}
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			// After disposal, getHandle() returns 0, and that is what later calls pass to native
			// code.
			mHandle = 0L;
		}
	}

	/** @hidden */
	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/** @hidden */
	private void disposeDoneLoadingCallback() {
		// A zero callback handle means nothing is registered. The listener reference is cleared
		// together with the handle.
		if (mDoneLoadingCallbackHandle != 0L) {
			nativeDestroyFeatureCollectionDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0L;
			mDoneLoadingCallbackListener = null;
		}
	}

	/** @hidden */
	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0L) {
			nativeDestroyFeatureCollectionLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0L;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	/** @hidden */
	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0L) {
			nativeDestroyFeatureCollectionRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0L;
			mRequestRequiredCallbackListener = null;
		}
	}

}
