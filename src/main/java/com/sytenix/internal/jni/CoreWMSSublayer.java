package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WMS Sublayer object.*/
public class CoreWMSSublayer implements Closeable, CoreInstanceId, CoreLayerContent {

	static {
		// Runs once when the class is initialized, so the environment is set up before any native
		// method here can be called.
		ArcGISEnvironment.initialize();
	}

	protected CoreWMSSublayer() {
	}

	/**
	 * Global weak reference helper private to this instance. Only initialized if
	 * the client needs to register callbacks. Deleted in dispose().
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * The address of the native object - only for internal use.
	 */
	protected long mHandle;

	/**
	 * Tells whether or not dispose has already been called on this native wrapper object. 
	 * Use an AtomicBoolean to ensure that only one thread can enter it at a time.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	// Callback related fields
	/**
	 * Holds a weak reference to a SubLayerContentChangedCallbackhandler, if the user registered to listen to
	 * callbacks. We only allow one handler at a time to save on memory and handling, instead of a simple
	 * list.
	 */
	private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;

	/**
	 * Holds the handle of the native sub-layer content changed callback.
	 */
	private long mSubLayerContentChangedCallbackHandle;

	/**
	 * Static helper to create an instance of the wrapper with an handle to native.
	 *
	 * @param handle - The native object.
	 * @return The newly created object. null if handle was 0.
	 */
	public static CoreWMSSublayer createCoreWMSSublayerFromHandle(long handle) {
		// A zero handle gives null rather than a wrapper.
		if (handle != 0) {
			CoreWMSSublayer ret = new CoreWMSSublayer();
			// Be sure to clean up the handle in Dispose so as not to leak.
			if (ret.getHandle() != 0) {
				nativeDestroy(ret.getHandle());
			}
			// The wrapper now owns the native object and destroys it in dispose(), close() or the
			// finalizer.
			ret.mHandle = handle;
			return ret;
		} else {
			return null;
		}
	}

	/* Native */

	private static native boolean nativeGetCanChangeVisibility(long handle);

	private static native byte[] nativeGetCurrentStyle(long handle);

	private static native void nativeSetCurrentStyle(long handle, String styleName);

	private static native long nativeGetInstanceId(long handle);

	private static native boolean nativeGetIsVisible(long handle);

	private static native void nativeSetIsVisible(long handle, boolean isVisible);

	private static native byte[] nativeGetName(long handle);

	private static native boolean nativeGetShowInLegend(long handle);

	private static native void nativeSetShowInLegend(long handle, boolean showInLegend);

	private static native long nativeGetSubLayerContents(long handle);

	private static native long nativeGetSublayerInfo(long handle);

	private static native long nativeClone(long handle);

	private static native boolean nativeEquals(long handle, long sublayer);

	private static native long nativeFetchLegendInfos(long handle);

	private static native boolean nativeIsVisibleAtScale(long handle, double scale);

	private static native long nativeSetSubLayerContentChangedCallback(long nativeHandle, long
																		   callbackHandle);

	/**
	 * Indicates whether the visibility for this sub-layer can be changed.
	 */
	public boolean getCanChangeVisibility() {
		return nativeGetCanChangeVisibility(getHandle());
	}

	/**
	Current style.
	@note Set this property to the name of one of the sub-layer's styles to change the style that's currently being used.
	 */
	public String getCurrentStyle() {
		// A null array from native gives null; otherwise the bytes are decoded as UTF-8.
		byte[] holder = nativeGetCurrentStyle(getHandle());
		if (holder == null)
			return null;
		return (new String(holder, StandardCharsets.UTF_8));
	}

	/**
	Current style.
	@note Set this property to the name of one of the sub-layer's styles to change the style that's currently being used.
	 */
	public void setCurrentStyle(String currentStyle) {
		// The style name goes to native as a Java String, while the getter reads it back as UTF-8
		// bytes.
		nativeSetCurrentStyle(getHandle(), currentStyle);
	}

	/**
	 * Unique instance ID for the runtime session.
	 */
	public Long getInstanceId() {
		// The id is read from native only on the first call and cached after that, so it can still
		// be returned after dispose() has zeroed the handle.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}

	private volatile Long mInstanceId;

	/**
	 * Indicates whether the sub-layer is visible.
	 */
	public boolean getIsVisible() {
		return nativeGetIsVisible(getHandle());
	}

	/**
	 * Indicates whether the sub-layer is visible.
	 */
	public void setIsVisible(boolean isVisible) {
		nativeSetIsVisible(getHandle(), isVisible);
	}

	/**
	 * Unique identifier for the sub-layer.
	 */
	public String getName() {
		byte[] holder = nativeGetName(getHandle());
		if (holder == null)
			return null;
		return (new String(holder, StandardCharsets.UTF_8));
	}

	/**
	 * Indicates whether the sub-layer can be displayed in legends.
	 */
	public boolean getShowInLegend() {
		return nativeGetShowInLegend(getHandle());
	}

	/**
	 * Indicates whether the sub-layer can be displayed in legends.
	 */
	public void setShowInLegend(boolean showInLegend) {
		nativeSetShowInLegend(getHandle(), showInLegend);
	}

	/**
	 * A collection of layer contents within a layer content.
	 */
	public com.sytenix.internal.jni.CoreArrayObservable getSubLayerContents() {
		return com.sytenix.internal.jni.CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
	}

	/**
	 * WMS Sublayer Information describing this sub-layer.
	 */
	public com.sytenix.internal.jni.CoreWMSLayerInfo getSublayerInfo() {
		return com.sytenix.internal.jni.CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetSublayerInfo(getHandle()));
	}

	/**
	 * Allows access to the underlying native instance of this object.
	 * 
	 * @return A handle that is used in native code.
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Creates a deep copy of the object.
	 */
	public CoreWMSSublayer clone() {
		// The copy has its own native handle and must be disposed on its own. The result is null
		// if native returns 0.
		return com.sytenix.internal.jni.CoreWMSSublayer.createCoreWMSSublayerFromHandle(nativeClone(getHandle()));
	}

	/**
	 * Indicates whether the layer contents represent the same content.
	 */
	public boolean equals(com.sytenix.internal.jni.CoreWMSSublayer sublayer) {
		// A null argument is compared as handle 0.
		return nativeEquals(getHandle(), (sublayer != null) ? sublayer.getHandle() : 0);
	}

	/**
	 * Fetch information about the legend symbols for this layer content.
	 */
	public com.sytenix.internal.jni.CoreTask fetchLegendInfos() {
		return com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
	}

	/**
	 * Indicates whether the layer content is visible at the given scale.
	 */
	public boolean isVisibleAtScale(double scale) {
		return nativeIsVisibleAtScale(getHandle(), scale);
	}

	/**
	 * Called when content for a sub-layer has changed.
	 */
	protected void onSubLayerContentChanged() {

		// The listener is held only weakly; once the caller drops it, notifications are discarded
		// without any error.
		CoreSubLayerContentChangedCallbackListener listener = null;

		if (mSubLayerContentChangedCallbackListener != null) {
			listener = mSubLayerContentChangedCallbackListener.get();
		}

		if (listener != null) {
			listener.subLayerContentChanged();
		}

	}

	/**
	 * Signs up for callback to indicate to the layer that the sub-layer contents have changed.
	 * One call is allowed to be set at a time only.
	 * 
	 * @param callbackListener Callback listener that will be called after the sub-layer contents are changed.
	 */
	public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener callbackListener) {
		// As we allow only one listener.
		disposeSubLayerContentChangedCallback();

		// The previous callback was already removed above, so null leaves no callback registered.
		if (callbackListener != null) {
			mSubLayerContentChangedCallbackListener = new WeakReference<CoreSubLayerContentChangedCallbackListener>(
				callbackListener);
			// create weak ref only on the first set
			if (mWeakGlobalReferenceHelper == 0) {
				// Created only on the first registration and released only in disposeInner.
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// Set the callback up.
			mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * @hidden
	 */
	@Override
	protected void finalize() throws Throwable {
		// Ensure that the object is destroyed, in case the user forgot
		try {
			// Frees native resources if dispose() was never called; after an explicit dispose this
			// does nothing. Exceptions are logged so super.finalize() still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreWMSSublayer.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/** @hidden */
	public void close() {
		dispose();
	}

	/**
	 * Manual disposal of the native and global objects to skip GC.
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet lets only the first of dispose(), close() and the finalizer release
		// resources.
		if (mDisposed.compareAndSet(false, true)) {
			// The callback is removed first because its native teardown still takes mHandle, which
			// is destroyed below.
			disposeCallbacks();

			// Release the global reference
			if (mWeakGlobalReferenceHelper != 0) {
				// Freed after the callback is removed, so no registered native callback still
				// holds the helper.
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			mHandle = 0;
		}
	}

	/**
	 * Disposes of all the callbacks set up on the native object.
	 *
	 */
	private void disposeCallbacks() {

		disposeSubLayerContentChangedCallback();
	}

	/**
	 * Disposes of the native callback.
	 */
	private void disposeSubLayerContentChangedCallback() {
		// A handle of 0 means no callback is registered, so clearing twice does nothing.
		if (mSubLayerContentChangedCallbackHandle != 0) {
			// Destroy the callback and listener.
			nativeDestroyWMSSublayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
			// Zeroing the handle and the listener lets the setter register a fresh callback.
			mSubLayerContentChangedCallbackHandle = 0;
			mSubLayerContentChangedCallbackListener = null;
		}
	}

	private static native void nativeDestroyWMSSublayerSubLayerContentChangedCallback(long handle, long
																					  subLayerContentChangedCallback);

	/**
	 * Sends the delete command for the native object to the native side.
	 */
	protected static native void nativeDestroy(long handle);
}
