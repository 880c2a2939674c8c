package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native annotation sublayer through a handle that it owns. Every accessor passes mHandle
 * to a native call, so after dispose they pass 0.
 */
public class CoreAnnotationSublayer implements Closeable, CoreInstanceId, CoreLayerContent {
	protected CoreAnnotationSublayer() {}


	/**
	 * Creates a Java wrapper over a C++ handle. The C++ handle must be a CAnnotationSublayer.
	 * @param handle The C++ handle
	 * @return The Java wrapper object, or null if handle is null
	 */
	public static CoreAnnotationSublayer createCoreAnnotationSublayerFromHandle(long handle) {
		if (handle != 0) {
			CoreAnnotationSublayer value = new CoreAnnotationSublayer();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			// The wrapper takes ownership of the handle. Disposing or finalizing it destroys the
			// native object, so wrap each handle only once.
			value.mHandle = handle;
			return value;
		}
		return null;
	}

	/**
	 * Returns the pointer to the C++ CAnnotationSublayer object
	 * @return C++ pointer (handle)
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Indicates if the visibility of this layer can be changed.
	 * @return whether visibility can be turned on and off
	 */
	@Override
	public boolean getCanChangeVisibility() {
		return nativeGetCanChangeVisibility(getHandle());
	}
	private static native boolean nativeGetCanChangeVisibility(long pHandle);

	/**
	 * Gets the current definition expression.
	 * @return a definition expression value.
	 */
	public String getDefinitionExpression() {
		// Native strings come back as UTF-8 bytes. A null array maps to null, not to an empty
		// string.
		byte[] retVal = nativeGetDefinitionExpression(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeGetDefinitionExpression(long pHandle);

	/**
	 * Gets the unique identifier that is unique for this object.
	 * @return unique identifier for this object.
	 */
	@Override
	public Long getInstanceId() {
		// The id is read once and then cached. Later calls, even after dispose, return the cached
		// value without using the handle.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	private static native long nativeGetInstanceId(long pHandle);
	private volatile Long mInstanceId;

	/**
	 * Gets whether the sublayer is visible
	 * @return Returns <b>TRUE</b> when the sublayer is visible
	 */
	@Override
	public boolean getIsVisible() {
		return nativeGetIsVisible(getHandle());
	}
	private static native boolean nativeGetIsVisible(long pHandle);

	/**
	 * Sets whether the sublayer is visible
	 * @param isVisible Whether the sublayer is visible
	 */
	@Override
	public void setIsVisible(boolean isVisible) {
		nativeSetIsVisible(getHandle(), isVisible);
	}
	private static native void nativeSetIsVisible(long pHandle, boolean isVisible);

	/**
	 * Maximum scale at which the sublayer is visible.
	 * @return scale value.
	 */
	public double getMaxScale() {
		return nativeGetMaxScale(getHandle());
	}
	private static native double nativeGetMaxScale(long pHandle);

	/**
	 * Minimum scale at which the sublayer is visible.
	 * @return a scale value.
	 */
	public double getMinScale() {
		return nativeGetMinScale(getHandle());
	}
	private static native double nativeGetMinScale(long pHandle);

	/**
	 * Gets the name of this layer
	 * @return Layer name
	 */
	@Override
	public String getName() {
		byte[] retVal = nativeGetName(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeGetName(long pHandle);

	/**
	 * Gets the opacity of the sublayer (between 0.0 and 1.0). 0 means transparent, 1 means opaque.
	 * @return an opacity value (between 0.0 and 1.0).
	 */
	public float getOpacity() {
		return nativeGetOpacity(getHandle());
	}
	private static native float nativeGetOpacity(long pHandle);

	/**
	 * Gets whether symbols for all inherited annotation sub-layers and their corresponding graphics
	 * will be scaled or not.
	 * @return TRUE to scale symbols, FALSE otherwise.
	 */
	public boolean getScaleSymbols() {
		return nativeGetScaleSymbols(getHandle());
	}
	private static native boolean nativeGetScaleSymbols(long pHandle);

	/**
	 * Gets whether or not this layer will be shown in the legend
	 * @return Show in legend
	 */
	@Override
	public boolean getShowInLegend() {
		return nativeGetShowInLegend(getHandle());
	}
	private static native boolean nativeGetShowInLegend(long pHandle);

	/**
	 * Sets whether or not this layer will be shown in the legend
	 * @param showInLegend whether the layer is shown in the legend
	 */
	@Override
	public void setShowInLegend(boolean showInLegend) {
		nativeSetShowInLegend(getHandle(), showInLegend);
	}
	private static native void nativeSetShowInLegend(long pHandle, boolean showInLegend);

	/**
	 * Gets sub layer contents
	 * @return an array observable containing contents of the sublayer
	 */
	@Override
	public CoreArrayObservable getSubLayerContents() {
		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
	}
	private static native long nativeGetSubLayerContents(long pHandle);

	/**
	 * Gets the ID of the sublayer.
	 * @return a sublayer id.
	 */
	public long getSublayerId() {
		return nativeGetSublayerId(getHandle());
	}
	private static native long nativeGetSublayerId(long pHandle);

	/**
	 * Fetches the legend infos.
	 * @return a task that fetches the legend infos
	 */
	@Override
	public CoreTask fetchLegendInfos() {
		return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
	}
	private static native long nativeFetchLegendInfos(long pHandle);

	/**
	 * Indicates whether the layer content is visible at the provided map scale.
	 * @param scale The map scale at which you want to check the layer content visibility.
	 * @return A boolean indicating whether the layer content is visible at the given scale.
	 */
	@Override
	public boolean isVisibleAtScale(double scale) {
		return nativeIsVisibleAtScale(getHandle(), scale);
	}
	private static native boolean nativeIsVisibleAtScale(long pHandle, double scale);

	/**
	 * Notifies the registered listener, if still alive, that the sub layer contents changed
	 */
	protected void onSubLayerContentChanged() {
		// The listener is held weakly and may already be collected. In that case the notification
		// is dropped silently.
		CoreSubLayerContentChangedCallbackListener listener = null;
		if (mSubLayerContentChangedCallbackListener != null) {
			listener = mSubLayerContentChangedCallbackListener.get();
		}
		if (listener != null) {
			listener.subLayerContentChanged();
		}
	}

	/**
	 * Sets a callback that will be executed when the layer content changes.
	 *
	 * @param subLayerContentChangedCallback a callback to be set
	 */
	@Override
	public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener subLayerContentChangedCallback) {
		// Any earlier native registration is released first, so only one callback handle is live.
		// Passing null therefore just clears the callback.
		disposeSubLayerContentChangedCallback();
		if (subLayerContentChangedCallback != null) {
			// Held weakly so this wrapper does not keep the listener alive. The caller must keep
			// its own strong reference.
			mSubLayerContentChangedCallbackListener = new WeakReference<>(subLayerContentChangedCallback);
			// The helper is created once per object and reused when the callback is set again.
			// Only disposeInner frees it.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The returned callback handle must be kept, because unregistering needs it.
			mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	private static native long nativeSetSubLayerContentChangedCallback(long pHandle, long pWeakGlobalRef);
	private long mSubLayerContentChangedCallbackHandle;
	private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;

	static {
		// Loads the native environment before any native method of this class can run.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Destroy the C++ object - automatically called upon finalize()
	 */
	protected static native void nativeDestroy(long pHandle);
	protected long mHandle;

	@Override
	protected void finalize() throws Throwable {
		try {
			// Finalization goes through the same guarded release as dispose, so dispose followed
			// by finalization does not destroy twice.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreAnnotationSublayer.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			// Exceptions are logged, not rethrown, so super.finalize still runs.
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Releases the c++ object referenced by this class
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet makes the release run once, even when dispose, close and the finalizer
		// race.
		if (mDisposed.compareAndSet(false, true)) {
			// Callbacks are unregistered first, while mHandle is still valid, because the
			// unregister call needs it. Then the helper is freed, then the native object.
			disposeCallbacks();
			if (mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// With the handle zeroed, later accessors pass 0 to native code instead of a freed
			// pointer.
			mHandle = 0;
		}
	}
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeCallbacks() {
		disposeSubLayerContentChangedCallback();
	}
	private void disposeSubLayerContentChangedCallback() {
		// A zero callback handle means nothing is registered, so calling this twice does nothing.
		if (mSubLayerContentChangedCallbackHandle != 0) {
			nativeDestroyAnnotationSublayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
			mSubLayerContentChangedCallbackHandle = 0;
			mSubLayerContentChangedCallbackListener = null;
		}
	}
	private static native void nativeDestroyAnnotationSublayerSubLayerContentChangedCallback(long pHandle, long pCallbackHandle);
}
