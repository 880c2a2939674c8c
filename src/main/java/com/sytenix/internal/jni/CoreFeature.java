/*
 * Wraps a native feature through a long handle. createFromHandle asks native code for the object
 * type and dispatches to the ArcGIS-feature factory or the plain one. Accessors pass the handle to
 * static native methods. An optional change callback keeps its listener weakly and registers
 * native-side with a weak global reference helper to this object. onGeometryOrAttributesChanged
 * turns an int code into a CoreFeatureChangeType for that listener. Disposal runs once: first it
 * unregisters the callback, then it destroys the helper, then it destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeature implements Closeable, CoreGeoElement, CoreInstanceId {
	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreFeature() {
	}

	/**
	 * Handle 0 gives null. A type other than ARCGISFEATURE or FEATURE throws
	 * UnsupportedOperationException.
	 */
	public static CoreFeature createFromHandle(long handle) {
		if (handle != 0) {
			CoreFeatureObjectType type = CoreFeatureObjectType.fromValue(nativeGetObjectType(handle));

			switch (type) {
				case ARCGISFEATURE:
					return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(handle);
				case FEATURE:
					return createCoreFeatureFromHandle(handle);
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
			}
		} else {
			return null;
		}
	}

	/**
	 * Wraps the handle as a plain CoreFeature without checking its type; the wrapper takes
	 * ownership.
	 */
	public static CoreFeature createCoreFeatureFromHandle(long handle) {
		if (handle != 0) {
			CoreFeature object = new CoreFeature();

			if (object.mHandle != 0) {
				nativeDestroy(object.mHandle);
			}

			object.mHandle = handle;

			return object;
		} else {
			return null;
		}
	}

	/**
	 * @brief :private:
	 */
	protected long mHandle;

	public long getHandle() {
		return mHandle;
	}

	@Override
	public CoreDictionary getAttributes() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
	}

	public CoreFeatureTable getFeatureTable() {
		return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
	}

	@Override
	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	@Override
	public void setGeometry(CoreGeometry geometry) {
		nativeSetGeometry(getHandle(), (geometry != null) ? geometry.getHandle() : 0);
	}

	/**
	 * @brief :private:
	 */
	private volatile Long mInstanceId;

	@Override
	public Long getInstanceId() {
		// The id is fetched from native code on the first call and cached in the volatile field
		// afterwards. Concurrent first calls may each query native code, and the last write wins.
		if (mInstanceId == null) {
			mInstanceId = nativeGetInstanceId(getHandle());
		}

		return mInstanceId;
	}

	public boolean getIsAddedToTable() {
		return nativeGetIsAddedToTable(getHandle());
	}

	public CoreFeatureObjectType getObjectType() {
		return CoreFeatureObjectType.fromValue(nativeGetObjectType(getHandle()));
	}

	@Override
	public CorePoint computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {
		// A null clickPoint or mapView is passed to native code as handle 0.
		return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), (clickPoint != null) ? clickPoint.getHandle() : 0, (mapView != null) ? mapView.getHandle() : 0));
	}

	/**
	 * Native registration id for the change callback. Zero means nothing is registered, and
	 * disposeGeometryOrAttributesChangedCallback tests it.
	 */
	private long mGeometryOrAttributesChangedCallbackHandle;

	/**
	 * Held weakly, so the feature does not keep the listener alive. Once the listener is
	 * collected, changes are silently dropped.
	 */
	private WeakReference<CoreChangedCallbackListener> mGeometryOrAttributesChangedCallbackListener;

	/**
	 * @brief :private:
	 */
	protected void onGeometryOrAttributesChanged(int debouncedChange) {
		// Reads the weak reference once into a local, so it cannot be cleared between the null
		// check and the call.
		CoreChangedCallbackListener strongListener = (mGeometryOrAttributesChangedCallbackListener != null) ? mGeometryOrAttributesChangedCallbackListener.get() : null;

		if (strongListener != null) {
			// fromValue throws UnsupportedOperationException for codes other than 1, 2 or 3.
			strongListener.changed(CoreFeatureChangeType.fromValue(debouncedChange));
		}
	}

	public boolean refresh() {
		return nativeRefresh(getHandle());
	}

	public void setGeometryOrAttributesChangedCallback(CoreChangedCallbackListener listener) {
		// Removes any earlier registration first so at most one callback is active. Passing null
		// therefore only unregisters.
		disposeGeometryOrAttributesChangedCallback();

		if (listener != null) {
			mGeometryOrAttributesChangedCallbackListener = new WeakReference<>(listener);

			// The helper is created once and reused across re-registrations; only disposeInner
			// destroys it.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mGeometryOrAttributesChangedCallbackHandle = nativeSetGeometryOrAttributesChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeature.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * @brief :private:
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * @brief :private:
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * @brief :private:
	 */
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			// Callbacks are unregistered first because unregistering needs the still-valid
			// mHandle.
			disposeCallbacks();

			if (mWeakGlobalReferenceHelper != 0) {
				// The helper is released after the callback that used it has been removed.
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
	 * @brief :private:
	 */
	private void disposeCallbacks() {
		disposeGeometryOrAttributesChangedCallback();
	}

	/**
	 * @brief :private:
	 */
	private void disposeGeometryOrAttributesChangedCallback() {
		// Only unregisters when a registration exists, then clears both the id and the listener so
		// a repeat call does nothing.
		if (mGeometryOrAttributesChangedCallbackHandle != 0) {
			nativeDestroyFeatureGeometryOrAttributesChangedCallback(mHandle, mGeometryOrAttributesChangedCallbackHandle);

			mGeometryOrAttributesChangedCallbackHandle = 0;
			mGeometryOrAttributesChangedCallbackListener = null;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native void nativeDestroyFeatureGeometryOrAttributesChangedCallback(long nativeHandle, long callbackId);

	private static native long nativeComputeCalloutLocation(long handle, long clickPointLongHandle, long mapViewLongHandle);

	private static native long nativeGetAttributes(long handle);

	private static native long nativeGetFeatureTable(long handle);

	private static native long nativeGetGeometry(long handle);

	private static native void nativeSetGeometry(long handle, long newValueLongHandle);

	private static native long nativeGetInstanceId(long handle);

	private static native boolean nativeGetIsAddedToTable(long handle);

	private static native int nativeGetObjectType(long handle);

	private static native boolean nativeRefresh(long handle);

	private static native long nativeSetGeometryOrAttributesChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);
}
