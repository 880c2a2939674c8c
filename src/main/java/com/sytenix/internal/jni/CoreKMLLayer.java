package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The KML layer.
 */
public class CoreKMLLayer extends CoreLayer implements CoreTimeAware {

	/**
	 * Used only by createCoreKMLLayerFromHandle, which replaces mHandle right after construction.
	 */
	private CoreKMLLayer() {
		super();
	}

	/**
	 * Creates an instance of CoreKMLLayer from a CoreItem.
	 * 
	 * @param item CoreItem with KML file.
	 */
	public CoreKMLLayer(CoreItem item) {
		super();

		mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0L);
	}

	/**
	 * Creates an instance of CoreKMLLayer from a CoreKMLDataset.
	 * 
	 * @param dataset CoreKMLDataset associated with the layer.
	 */
	public CoreKMLLayer(CoreKMLDataset dataset) {
		super();

		mHandle = nativeCreateWithDataset(dataset != null ? dataset.getHandle() : 0L);
	}

	/**
	 * Static factory method to create an instance of CoreKMLLayer from an
	 * existing native handle.
	 * 
	 * @param handle A long containing a handle to a previously constructed Core
	 * object.
	 */
	public static CoreKMLLayer createCoreKMLLayerFromHandle(long handle) {
		// A zero handle yields null rather than a wrapper around nothing.
		if (handle != 0L) {
			CoreKMLLayer result = new CoreKMLLayer();

			// Releases any handle the base constructor may have made, so overwriting mHandle does
			// not leak it. From here on the wrapper owns the given handle.
			if (result.mHandle != 0) {
				nativeDestroy(result.mHandle);
			}

			result.mHandle = handle;
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Access the CoreKMLDataset associated with this CoreKMLLayer
	 * 
	 * @return CoreKMLDataset KMLDataset attached to this layer
	 */
	public CoreKMLDataset getDataset() {
		long handle = nativeGetDataset(getHandle());
		return CoreKMLDataset.createCoreKMLDatasetFromHandle(handle);
	}

	/**
	 * Get the full time extent from CoreKMLLayer.
	 * 
	 * @return A CoreTimeExtent representing the time extent.
	 */
	@Override
	public CoreTimeExtent getFullTimeExtent() {
		long handle = nativeGetFullTimeExtent(getHandle());
		return CoreTimeExtent.createCoreTimeExtentFromHandle(handle);
	}

	/**
	 * Gets the enabled state of time filtering.
	 * 
	 * @return boolean indicating if time filtering is enabled or not.
	 */
	@Override
	public boolean getIsTimeFilteringEnabled() {
		return nativeGetIsTimeFilteringEnabled(getHandle());
	}

	/**
	 * Enables/disables time filtering.
	 */
	@Override
	public void setIsTimeFilteringEnabled(boolean isEnabled) {
		nativeSetIsTimeFilteringEnabled(getHandle(), isEnabled);
	}

	/**
	 * Gets whether time filtering is supported.
	 * 
	 * @return boolean indicating this property
	 */
	@Override
	public boolean getSupportsTimeFiltering() {
		return nativeGetSupportsTimeFiltering(getHandle());
	}

	/**
	 * Gets the time interval from CoreKMLLayer.
	 * 
	 * @return A CoreTimeValue representing the time interval.
	 */
	@Override
	public CoreTimeValue getTimeInterval() {
		long handle = nativeGetTimeInterval(getHandle());
		return CoreTimeValue.createCoreTimeValueFromHandle(handle);
	}

	/**
	 * Gets the time offset from CoreKMLLayer.
	 * 
	 * @return A CoreTimeValue representing the time offset.
	 */
	@Override
	public CoreTimeValue getTimeOffset() {
		long handle = nativeGetTimeOffset(getHandle());
		return CoreTimeValue.createCoreTimeValueFromHandle(handle);
	}

	/**
	 * Sets the time offset to the KML layer.
	 * 
	 * @param timeValue The time offset to apply to the returned time extent.
	 */
	@Override
	public void setTimeOffset(CoreTimeValue timeValue) {
		nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0L);
	}

	/**
	 * Copies the weak reference into a local once, so the null check and the call see the same
	 * object. Does nothing if no listener is set or it has been collected.
	 */
	protected void onFullTimeExtentChanged() {
		CoreFullTimeExtentChangedCallbackListener listener = null;
		if (mFullTimeExtentChangedCallbackListener != null) {
			listener = mFullTimeExtentChangedCallbackListener.get();
		}
		if (listener != null) {
			listener.fullTimeExtentChanged();
		}
	}

	@Override
	public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
		// Drops any earlier registration first, so at most one native callback is live at a time.
		// Passing null only clears it.
		disposeFullTimeExtentChangedCallback();
		if (listener != null) {
			// Held weakly, so the layer never keeps the listener alive. Callers must keep their
			// own reference or events stop arriving.
			mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);

			// The helper is created once per layer and reused by every later registration.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Exceptions are logged rather than rethrown, and super.finalize runs either way.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreKMLLayer.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void dispose() {
		// The finally block makes super.dispose run even if callback teardown throws.
		try {
			disposeInner();
		} finally {
			super.dispose();
		}
	}

	private void disposeInner() {
		// compareAndSet lets only the first caller tear down callbacks, whether dispose and
		// finalize run in turn or race.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
		}
	}

	private void disposeCallbacks() {
		disposeFullTimeExtentChangedCallback();
	}

	private void disposeFullTimeExtentChangedCallback() {
		// Zero means nothing is registered. Resetting to zero makes repeat calls no-ops.
		if (mFullTimeExtentChangedCallbackHandle != 0) {
			nativeDestroyKMLLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
			mFullTimeExtentChangedCallbackHandle = 0;
			mFullTimeExtentChangedCallbackListener = null;
		}
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	private long mFullTimeExtentChangedCallbackHandle;
	private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

	private static native void nativeDestroyKMLLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);

	private static native long nativeSetFullTimeExtentChangedCallback(long handle, long callbackHandle);

	private static native long nativeGetTimeInterval(long handle);

	private static native long nativeGetTimeOffset(long handle);

	private static native void nativeSetTimeOffset(long handle, long timeValueHandle);

	private static native boolean nativeGetSupportsTimeFiltering(long handle);

	private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

	private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean isEnabled);

	private static native long nativeGetFullTimeExtent(long handle);

	private static native long nativeCreateWithItem(long item);

	private static native long nativeCreateWithDataset(long dataset);

	private static native long nativeGetDataset(long handle);
}
