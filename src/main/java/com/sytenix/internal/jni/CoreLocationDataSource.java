/*
 * Wraps a native location data source. Java starts and stops it, pushes locations and headings
 * into it, and reads status and errors through an opaque handle, while native events come back
 * through six protected on-methods. Each event kind has a setter that registers a native callback
 * and keeps the listener in a WeakReference, plus a matching dispose method that unregisters it.
 * All registrations share one weak-global-reference helper, created on first use. createFromHandle
 * picks the Java subclass from the native type, and disposeInner tears down callbacks, then the
 * helper, then the native object, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDataSource implements Closeable, CoreInstanceId {

	/**
	 * Native data source handle owned by this wrapper; it is set to 0 on disposal, and every later
	 * native call then receives 0.
	 */
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Native registration handles, one per event kind; 0 means nothing is registered, which each
	 * dispose method tests before unregistering.
	 */
	private long mErrorChangedCallbackHandle;
	private long mLocationChangedCallbackHandle;
	private long mStatusChangedCallbackHandle;
	private long mHeadingChangedCallbackHandle;
	private long mLocationDataSourceStartCallbackHandle;
	private long mLocationDataSourceStopCallbackHandle;

	/**
	 * Helper handle passed to every native set call. The first setter given a non-null listener
	 * creates it, all six registrations share it, and only disposeInner destroys it.
	 */
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Listeners are held weakly, so a listener that nothing else keeps reachable can be collected,
	 * and its events are then silently dropped by the on-methods.
	 */
	private WeakReference<CoreErrorChangedCallbackListener> mErrorChangedCallbackListener;
	private WeakReference<CoreLocationDataSourceLocationChangedCallbackListener> mLocationChangedCallbackListener;
	private WeakReference<CoreLocationDataSourceStatusChangedCallbackListener> mStatusChangedCallbackListener;
	private WeakReference<CoreLocationDataSourceHeadingChangedCallbackListener> mHeadingChangedCallbackListener;
	private WeakReference<CoreStartCallbackCallbackListener> mLocationDataSourceStartCallbackListener;
	private WeakReference<CoreStopCallbackCallbackListener> mLocationDataSourceStopCallbackListener;

	/**
	 * Initialises com.sytenix.ArcGISEnvironment before any native method is used.
	 */
	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Cache for getInstanceId; volatile, so a value written by one thread is visible to others.
	 */
	private volatile Long mInstanceId;

	public CoreLocationDataSource() {
		// Unlike the protected CoreLocation constructor, this one always creates a native object,
		// which the handle-adopting factory must then discard.
		mHandle = nativeCreate();
	}
	/*
	 * Public static methods.
	 */
	public static CoreLocationDataSource createFromHandle(long handle) {
		// Dispatches on the native type code. For example, a handle reporting 4
		// (NMEALOCATIONDATASOURCE) becomes a CoreNMEALocationDataSource, while UNKNOWN (-1) has no
		// case and throws from default. A 0 handle yields null.
		if (handle != 0) {
			CoreLocationDataSourceType objectTypeEnum = CoreLocationDataSourceType.fromValue(nativeGetObjectType(handle));
			switch (objectTypeEnum) {
				case LOCATIONDATASOURCE:
					return CoreLocationDataSource.createCoreLocationDataSourceFromHandle(handle);
				case ROUTETRACKERLOCATIONDATASOURCE:
					return CoreRouteTrackerLocationDataSource.createCoreRouteTrackerLocationDataSourceFromHandle(handle);
				case NMEALOCATIONDATASOURCE:
					return CoreNMEALocationDataSource.createCoreNMEALocationDataSourceFromHandle(handle);
				case SIMULATEDLOCATIONDATASOURCE:
					return CoreSimulatedLocationDataSource.createCoreSimulatedLocationDataSourceFromHandle(handle);
				case INDOORSLOCATIONDATASOURCE:
					return CoreIndoorsLocationDataSource.createCoreIndoorsLocationDataSourceFromHandle(handle);
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectTypeEnum.toString());
			}
		}
		return null;
	}

	public static CoreLocationDataSource createCoreLocationDataSourceFromHandle(long handle) {
		// Takes ownership of the given handle without checking its native type, so the result is
		// always a plain CoreLocationDataSource.
		if (handle != 0) {
			CoreLocationDataSource newObject = new CoreLocationDataSource();
			// Replace the native object created by the constructor with the given handle
			if (newObject.mHandle != 0) {
				// Without this destroy, the native source created by the constructor would have no
				// owner left and would never be released.
				nativeDestroy( newObject.mHandle );
			}
			newObject.mHandle = handle;
			return newObject;
		}
		return null;
	}

	/*
	 * Java getter methods.
	 */
	public long getHandle() {
		return this.mHandle;
	}

	public CoreError getError() {
		return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
	}

	@Override
	public Long getInstanceId() {
		// Fetched from native code on the first call and cached afterwards. Two threads racing
		// here may both call the native getter, and the last write is kept.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	public CoreLocationDataSourceType getObjectType() {
		return CoreLocationDataSourceType.fromValue(nativeGetObjectType(getHandle()));
	}

	public boolean getStarted() {
		return nativeGetStarted(getHandle());
	}

	public CoreLocationDataSourceStatus getStatus() {
		return CoreLocationDataSourceStatus.fromValue(nativeGetStatus(getHandle()));
	}

	public java.lang.Object getUserDefinedFailure() {
		return nativeGetUserDefinedFailure(getHandle());
	}

	/**
	 * Passes the given object, which may be null, to native code together with the handle;
	 * getUserDefinedFailure reads an object back from the same native source.
	 */
	public void handleStart(java.lang.Object failureNullMeansSuccess) {
		nativeHandleStart(getHandle(), failureNullMeansSuccess);
	}

	public void handleStop() {
		nativeHandleStop(getHandle());
	}

	protected void onErrorChanged(long error) {
		// The error wrapper is created before the listener is looked up. If no live listener takes
		// it, it is disposed here so its handle is not leaked; otherwise it is left undisposed for
		// the listener.
		CoreError errorJava = CoreError.createCoreErrorFromHandle(error);
		CoreErrorChangedCallbackListener callback = null;
		// A null field means no listener was set or it was cleared, while a null from get() means
		// the listener was collected.
		if (mErrorChangedCallbackListener != null) {
			callback = mErrorChangedCallbackListener.get();
		}
		if (callback != null) {
			callback.errorChanged(errorJava);
		} else {
			if (errorJava != null) {
				errorJava.dispose();
			}
		}
	}

	/**
	 * The heading arrives as a plain double, so nothing needs disposing when no listener is
	 * present.
	 */
	protected void onHeadingChanged(double heading_degrees_from_true_north) {
		CoreLocationDataSourceHeadingChangedCallbackListener callback = null;
		if (mHeadingChangedCallbackListener != null) {
			callback = mHeadingChangedCallbackListener.get();
		}
		if (callback != null) {
			callback.headingChanged(heading_degrees_from_true_north);
		}
	}

	protected void onLocationChanged(long new_location) {
		// createFromHandle may give a CoreNMEALocation for an NMEA location, and it throws for an
		// unsupported type before any listener is consulted.
		CoreLocation new_locationJava = CoreLocation.createFromHandle(new_location);
		CoreLocationDataSourceLocationChangedCallbackListener callback = null;
		if (mLocationChangedCallbackListener != null) {
			callback = mLocationChangedCallbackListener.get();
		}
		if (callback != null) {
			callback.locationChanged(new_locationJava);
		} else {
			if (new_locationJava != null) {
				new_locationJava.dispose();
			}
		}
	}

	/**
	 * Start and stop events carry no data, so these two handlers only look up the listener and
	 * call it.
	 */
	protected void onLocationDataSourceStart() {
		CoreStartCallbackCallbackListener callback = null;
		if (mLocationDataSourceStartCallbackListener != null) {
			callback = mLocationDataSourceStartCallbackListener.get();
		}
		if (callback != null) {
			callback.startCallback();
		}
	}

	protected void onLocationDataSourceStop() {
		CoreStopCallbackCallbackListener callback = null;
		if (mLocationDataSourceStopCallbackListener != null) {
			callback = mLocationDataSourceStopCallbackListener.get();
		}
		if (callback != null) {
			callback.stopCallback();
		}
	}

	protected void onStatusChanged(int new_status) {
		CoreLocationDataSourceStatusChangedCallbackListener callback = null;
		if (mStatusChangedCallbackListener != null) {
			callback = mStatusChangedCallbackListener.get();
		}
		if (callback != null) {
			// The code goes through CoreLocationDataSourceStatus.fromValue, so a value outside 0
			// to 4 throws here instead of reaching the listener.
			callback.statusChanged(CoreLocationDataSourceStatus.fromValue(new_status));
		}
	}

	public void setErrorChangedCallback(CoreErrorChangedCallbackListener callback) {
		// Unregistering first keeps at most one native registration per event kind, so passing
		// null simply clears the callback.
		disposeErrorChangedCallback();
		if ( callback != null ) {
			mErrorChangedCallbackListener = new WeakReference<CoreErrorChangedCallbackListener>(callback);
			// The helper is built from this data source rather than from the listener, and the
			// other setters reuse it.
			if (mWeakGlobalReferenceHelper == 0) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The returned registration handle is what disposeErrorChangedCallback later passes
			// back to native code to unregister.
			mErrorChangedCallbackHandle = nativeSetErrorChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Same sequence as setErrorChangedCallback: clear the old registration, store the listener
	 * weakly, ensure the helper, then register.
	 */
	public void setHeadingChangedCallback(CoreLocationDataSourceHeadingChangedCallbackListener callback) {
		disposeHeadingChangedCallback();
		if ( callback != null ) {
			mHeadingChangedCallbackListener = new WeakReference<CoreLocationDataSourceHeadingChangedCallbackListener>(callback);
			if (mWeakGlobalReferenceHelper == 0) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mHeadingChangedCallbackHandle = nativeSetHeadingChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Location events hand the listener a wrapper it must dispose itself, because
	 * onLocationChanged disposes only when no listener is present.
	 */
	public void setLocationChangedCallback(CoreLocationDataSourceLocationChangedCallbackListener callback) {
		disposeLocationChangedCallback();
		if ( callback != null ) {
			mLocationChangedCallbackListener = new WeakReference<CoreLocationDataSourceLocationChangedCallbackListener>(callback);
			if (mWeakGlobalReferenceHelper == 0) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLocationChangedCallbackHandle = nativeSetLocationChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setLocationDataSourceStartCallback(CoreStartCallbackCallbackListener callback) {
		disposeLocationDataSourceStartCallback();
		if ( callback != null ) {
			mLocationDataSourceStartCallbackListener = new WeakReference<CoreStartCallbackCallbackListener>(callback);
			if (mWeakGlobalReferenceHelper == 0) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLocationDataSourceStartCallbackHandle = nativeSetLocationDataSourceStartCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setLocationDataSourceStopCallback(CoreStopCallbackCallbackListener callback) {
		disposeLocationDataSourceStopCallback();
		if ( callback != null ) {
			mLocationDataSourceStopCallbackListener = new WeakReference<CoreStopCallbackCallbackListener>(callback);
			if (mWeakGlobalReferenceHelper == 0) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLocationDataSourceStopCallbackHandle = nativeSetLocationDataSourceStopCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setStatusChangedCallback(CoreLocationDataSourceStatusChangedCallbackListener callback) {
		disposeStatusChangedCallback();
		if ( callback != null ) {
			mStatusChangedCallbackListener = new WeakReference<CoreLocationDataSourceStatusChangedCallbackListener>(callback);
			if (mWeakGlobalReferenceHelper == 0) {
			    mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void start() {
		nativeStart(getHandle());
	}

	/**
	 * Returns a CoreTask wrapping the native task handle, whereas start returns nothing to Java;
	 * stopAsync and stop differ in the same way.
	 */
	public CoreTask startAsync() {
		return CoreTask.createCoreTaskFromHandle(nativeStartAsync(getHandle()));
	}

	public void stop() {
		nativeStop(getHandle());
	}

	public CoreTask stopAsync() {
		return CoreTask.createCoreTaskFromHandle(nativeStopAsync(getHandle()));
	}

	public void updateHeading(double heading_degrees_from_true_north) {
		nativeUpdateHeading(getHandle(), heading_degrees_from_true_north);
	}

	/**
	 * Passes a new location to the data source.
	 *
	 * @param loc
	 */
	public void updateLocation(CoreLocation loc) {
		// A null location is sent as handle 0, and this method does not dispose loc.
		nativeUpdateLocation(getHandle(), loc != null ? loc.getHandle() : 0);
	}

	/*
	 * Deallocators.
	 */
	@Override
	protected void finalize() throws Throwable {
		// Releases callbacks, the helper and the native source if dispose was never called;
		// exceptions are printed, and super.finalize still runs.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreLocationDataSource.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Calls dispose().
	 */
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Callbacks are unregistered first while mHandle is still valid, because each native
		// destroy call needs it. The helper goes next, after the registrations that use it, and
		// the native object goes last.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
			if (this.mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
				this.mWeakGlobalReferenceHelper = 0;
			}
			if ( getHandle() != 0 ) {
				nativeDestroy( getHandle() );
			}
			mHandle = 0;
		}
	}

	/*
	 * Callback deallocation methods.
	 */
	private void disposeCallbacks() {
		// Each dispose method checks its own registration handle, so event kinds that were never
		// registered are skipped.
		disposeErrorChangedCallback();
		disposeHeadingChangedCallback();
		disposeLocationChangedCallback();
		disposeLocationDataSourceStartCallback();
		disposeLocationDataSourceStopCallback();
		disposeStatusChangedCallback();
	}

	private void disposeErrorChangedCallback() {
		// Clearing the listener together with the handle makes onErrorChanged find null and drop
		// any later error event.
		if (mErrorChangedCallbackHandle != 0) {
			nativeDestroyLocationDataSourceErrorChangedCallback(mHandle, mErrorChangedCallbackHandle);
			mErrorChangedCallbackHandle = 0;
			mErrorChangedCallbackListener = null;
		}
	}

	private void disposeHeadingChangedCallback() {
		if (mHeadingChangedCallbackHandle != 0) {
			nativeDestroyLocationDataSourceHeadingChangedCallback(mHandle, mHeadingChangedCallbackHandle);
			mHeadingChangedCallbackHandle = 0;
			mHeadingChangedCallbackListener = null;
		}
	}

	private void disposeLocationChangedCallback() {
		if (mLocationChangedCallbackHandle != 0) {
			nativeDestroyLocationDataSourceLocationChangedCallback(mHandle, mLocationChangedCallbackHandle);
			mLocationChangedCallbackHandle = 0;
			mLocationChangedCallbackListener = null;
		}
	}

	private void disposeLocationDataSourceStartCallback() {
		if (mLocationDataSourceStartCallbackHandle != 0) {
			nativeDestroyLocationDataSourceLocationDataSourceStartCallback(mHandle, mLocationDataSourceStartCallbackHandle);
			mLocationDataSourceStartCallbackHandle = 0;
			mLocationDataSourceStartCallbackListener = null;
		}
	}

	private void disposeLocationDataSourceStopCallback() {
		if (mLocationDataSourceStopCallbackHandle != 0) {
			nativeDestroyLocationDataSourceLocationDataSourceStopCallback(mHandle, mLocationDataSourceStopCallbackHandle);
			mLocationDataSourceStopCallbackHandle = 0;
			mLocationDataSourceStopCallbackListener = null;
		}
	}

	private void disposeStatusChangedCallback() {
		if (mStatusChangedCallbackHandle != 0) {
			nativeDestroyLocationDataSourceStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
			mStatusChangedCallbackHandle = 0;
			mStatusChangedCallbackListener = null;
		}
	}

	/*
	 * Native methods.
	 */
	private native static long nativeCreate();
	protected native static void nativeDestroy(long handle);
	private native static void nativeDestroyLocationDataSourceErrorChangedCallback(long handle, long callbackHandle);
	private native static void nativeDestroyLocationDataSourceHeadingChangedCallback(long handle, long callbackHandle);
	private native static void nativeDestroyLocationDataSourceLocationChangedCallback(long handle, long callbackHandle);
	private native static void nativeDestroyLocationDataSourceLocationDataSourceStartCallback(long handle, long callbackHandle);
	private native static void nativeDestroyLocationDataSourceLocationDataSourceStopCallback(long handle, long callbackHandle);
	private native static void nativeDestroyLocationDataSourceStatusChangedCallback(long handle, long callbackHandle);
	private native static long nativeGetError(long handle);
	private native static long nativeGetInstanceId(long handle);
	private native static int nativeGetObjectType(long handle);
	private native static boolean nativeGetStarted(long handle);
	private native static int nativeGetStatus(long handle);
	private native static java.lang.Object nativeGetUserDefinedFailure(long handle);
	private native static void nativeHandleStart(long handle, java.lang.Object failureNullMeansSuccess);
	private native static void nativeHandleStop(long handle);
	private native static long nativeSetErrorChangedCallback(long handle, long jNIWeakGlobalReferenceHelper);
	private native static long nativeSetHeadingChangedCallback(long handle, long jNIWeakGlobalReferenceHelper);
	private native static long nativeSetLocationChangedCallback(long handle, long jNIWeakGlobalReferenceHelper);
	private native static long nativeSetLocationDataSourceStartCallback(long handle, long jNIWeakGlobalReferenceHelper);
	private native static long nativeSetLocationDataSourceStopCallback(long handle, long jNIWeakGlobalReferenceHelper);
	private native static long nativeSetStatusChangedCallback(long handle, long jNIWeakGlobalReferenceHelper);
	private native static void nativeStart(long handle);
	private native static long nativeStartAsync(long handle);
	private native static void nativeStop(long handle);
	private native static long nativeStopAsync(long handle);
	private native static void nativeUpdateHeading(long handle, double heading_degrees_from_true_north);
	private native static void nativeUpdateLocation(long handle, long loc);

}
