package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
* The DynamicEntity object represents a single logical entity in a dynamic entity layer or feature service.
* This class is a collection of historic observations.
* These observations are of datatype DynamicEntityObservation.
* 
* \sa DynamicEntityLayer
* \sa DynamicEntityObservation
*/
public class CoreDynamicEntity implements Closeable, CoreGeoElement, CoreInstanceId {

	static {
		// Runs once at class initialization, before any native method of this class is reachable.
		ArcGISEnvironment.initialize();
	}

	//! \cond DO_NOT_DOCUMENT
	protected long mHandle;
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	protected long mWeakGlobalReferenceHelper;
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	protected CoreDynamicEntity() {

	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public static CoreDynamicEntity createCoreDynamicEntityFromHandle(long handle) {
		CoreDynamicEntity coreDynamicEntity = null;
		// A zero handle gives null. Otherwise this wrapper owns the handle and destroys it on
		// dispose or finalization.
		if (handle != 0L) {
			coreDynamicEntity = new CoreDynamicEntity();
			if (coreDynamicEntity.mHandle != 0L) {
				coreDynamicEntity.nativeDestroy(coreDynamicEntity.mHandle);
			}
			coreDynamicEntity.mHandle = handle;
		}
		return coreDynamicEntity;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public long getHandle() {
		return mHandle;
	}
	//! \endcond

	/** 
	* The Dictionary containing the attribute values of the DynamicEntity.
	* This is the default implementation. Use this to determine the attribute values of the entity.
	*/
	@Override
	public CoreDictionary getAttributes() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
	}

	/** 
	* The unique identifier of the DynamicEntity.
	* The unique identifier for the dynamic entity. This identifier is tied to each DynamicEntity's DynamicEntityObservation observations. Use this to track the dynamic entity's historic observations.
	*/
	public long getEntityId() {
		return nativeGetEntityId(getHandle());
	}

	/** 
	* The geometry of the DynamicEntity.
	* The geometry of the DynamicEntity. The SpatialReference will match the SpatialReference of the dynamic entity layer or feature service that created this entity.
	* 
	* \sa SpatialReference
	*/
	@Override
	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	/** 
	* The geometry of the DynamicEntity.
	* The SpatialReference of the geometry must match the SpatialReference of the dynamic entity layer or feature service that created this entity.
	* 
	* \sa SpatialReference
	*/
	@Override
	public void setGeometry(CoreGeometry geometry) {
		// A null geometry is sent as handle 0.
		nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0L);
	}

	/**
	 * A unique identifier of the CoreDynamicEntity.
	 *
	 * @return Long
	 */
	@Override
	public Long getInstanceId() {
		// Fetched from native on the first call and cached, so later calls return the cached value
		// even after dispose. Two threads racing here may each call native, and the last write
		// wins.
		if(mInstanceId == null) {
		    mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	/**
	 * volatile so that a value cached by one thread is visible to the others.
	 */
	private volatile Long mInstanceId;

	/** 
	* Return the calloutLocation.
	* This method is complementary to the GeoElement.isCalloutVisibleForElement method. It is assumed that 'isCalloutVisibleForElement' was called in code and returned 'true'.
	* This method will return a callout location for an instance of GeoElement, it used for GraphicsOverlay elements which position may not be the same as the element's geometry.
	* Passing in 'nil' for 'mapLocation' will use the GeoElement's geometry location.
	* 
	* \param mapLocation The callout location.
	* \param mapView Optionally pass a MapView to compute the callout location.
	* \return A value result of type Point containing the callout location, or 'nil' in case of failure.
	* \sa MapView
	* \sa Point
	*/
	@Override
	public CorePoint computeCalloutLocation(CorePoint mapLocation, CoreMapView mapView) {
		// Either argument may be null and is then passed as handle 0.
		return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), mapLocation != null ? mapLocation.getHandle() : 0L, mapView != null ? mapView.getHandle() : 0L));
	}

	public CoreDynamicEntityObservation getLatestObservation() {
		return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetLatestObservation(getHandle()));
	}

	public CoreArray getObservations(int numObservations) {
		// numObservations is passed to native unchecked.
		return CoreArray.createFromHandle(nativeGetObservations(getHandle(), numObservations));
	}

	//! \cond DO_NOT_DOCUMENT
	protected void onDynamicEntityChangedEvent(long handle) {
		// The handle may be 0, which gives null info.
		CoreDynamicEntityChangedInfo info = CoreDynamicEntityChangedInfo.createCoreDynamicEntityChangedInfoFromHandle(handle);
		CoreDynamicEntityChangedCallbackListener listener = null;
		if (mDynamicEntityChangedEventCallbackListener != null) {
			listener = mDynamicEntityChangedEventCallbackListener.get();
		}
		// A listener that is still reachable receives the info and is responsible for disposing
		// it. Otherwise the info is disposed here, so its native object is released without
		// waiting for finalization.
		if (listener != null) {
			listener.dynamicEntityChanged(info);
		}
		else {
			if (info != null) {
				info.dispose();
			}
		}
	}
	/**
	 * Held weakly, so the caller must keep its own strong reference to the listener. Once the
	 * listener is collected, events are dropped and their info is disposed.
	 */
	private WeakReference<CoreDynamicEntityChangedCallbackListener> mDynamicEntityChangedEventCallbackListener;
	//! \endcond

	/**
	 * The DynamicEntityChangedEvent is triggered every time a new DynamicEntityObservation is received.
	 * To use, assign a callback to read any received data. When a new observation is successfully received and processed, the callback provides a reference to an instance of the DynamicEntityObservation object, which contains detailed information on the newly arrived observation. It also indicates whether the DynamicEntity has been purged. Use the received data to update the visual representation of the entity in your web map.
	 *
	 * @param dynamicEntityChangedCallbackListener A DynamicEntityChangedCallback to be invoked upon an entity change.
	 */
	public void setDynamicEntityChangedEventCallback(CoreDynamicEntityChangedCallbackListener dynamicEntityChangedCallbackListener) {
		// Removes any existing registration first, so at most one native callback is active.
		// Passing null only unregisters.
		disposeDynamicEntityChangedEventCallback();
		if (dynamicEntityChangedCallbackListener != null) {
			mDynamicEntityChangedEventCallbackListener = new WeakReference<CoreDynamicEntityChangedCallbackListener>(dynamicEntityChangedCallbackListener);
			// Created once per instance and reused across re-registrations. It is released only in
			// disposeInner.
			if (mWeakGlobalReferenceHelper == 0l) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDynamicEntityChangedEventCallbackHandle = nativeSetDynamicEntityChangedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	/**
	 * 0 means that no callback is registered.
	 */
	private long mDynamicEntityChangedEventCallbackHandle;

	//! \cond DO_NOT_DOCUMENT
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreDynamicEntity.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	@Override
	public void close() {
		dispose();
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public void dispose() {
		disposeInner();
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			// Callbacks are unregistered before the handle is destroyed, because unregistering
			// passes mHandle to native.
			disposeCallbacks();
			if (mWeakGlobalReferenceHelper != 0l) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0l;
			}
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private void disposeCallbacks() {
		disposeDynamicEntityChangedEventCallback();
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private void disposeDynamicEntityChangedEventCallback() {
		// Clears the listener only when a registration exists.
		if (mDynamicEntityChangedEventCallbackHandle != 0l) {
			nativeDestroyDynamicEntityDynamicEntityChangedEventCallback(mHandle, mDynamicEntityChangedEventCallbackHandle);
			mDynamicEntityChangedEventCallbackHandle = 0l;
			mDynamicEntityChangedEventCallbackListener = null;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private static native long nativeGetAttributes(long handle);
	private static native long nativeGetEntityId(long handle);
	private static native long nativeGetGeometry(long handle);
	private static native void nativeSetGeometry(long handle, long geometryHandle);
	private static native long nativeGetInstanceId(long handle);
	private static native long nativeComputeCalloutLocation(long handle, long mapLocationHandle, long mapViewHandle);
	private static native long nativeGetLatestObservation(long handle);
	private static native long nativeGetObservations(long handle, int numObservations);
	private static native long nativeSetDynamicEntityChangedEventCallback(long handle, long weakGlobalReferenceHelperHandle);
	private static native void nativeDestroyDynamicEntityDynamicEntityChangedEventCallback(long handle, long dynamicEntitychangedeventcallbackHandle);
	protected static native void nativeDestroy(long handle);
	//! \endcond

}
