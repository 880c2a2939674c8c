package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** @nodoc */
public class CoreFloorFacility implements Closeable, CoreInstanceId
{
	static {
		// Runs ArcGISEnvironment.initialize before any instance or native method of this class is
		// used.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Makes the native handle be destroyed once across close, dispose and finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Volatile so an id cached by one thread is seen by others. Concurrent first calls may each
	 * query the native side.
	 */
	private volatile Long mInstanceId;

	public static CoreFloorFacility createCoreFloorFacilityFromHandle(long nativeHandle) {
		if (nativeHandle != 0L) {
			CoreFloorFacility obj = new CoreFloorFacility();
			if (obj.mHandle != 0L) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
			return obj;
		} else {
			return null;
		}
	}

	protected CoreFloorFacility() {
	}

	/**
	 * Gets the handle value of this CoreFloorFacility
	 * For internal use only
	 *
	 * @return The handle
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gets the unique Id for the facility.
	 *
	 * @return facility Id
	 */
	public String getFacilityId() {
		byte[] bytes = nativeGetFacilityId(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the geometry of the facility.
	 *
	 * @return Geometry
	 */
	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	/**
	 * Gets the instance id of the floor facility, cached after the first call.
	 *
	 * @return instance id
	 */
	@Override
	public Long getInstanceId() {
		if (mInstanceId == null) {
			// Once cached, the id is returned without touching the handle, even after dispose.
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}

	/**
	 * Gets the levels contained in this facility.
	 *
	 * @return levels
	 */
	public CoreArray getLevels() {
		return CoreArray.createFromHandle(nativeGetLevels(getHandle()));
	}

	/**
	 * Gets the name of the facility.
	 *
	 * @return Name
	 */
	public String getName() {
		byte[] bytes = nativeGetName(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the floor site to which the facility belongs.
	 *
	 * @return site
	 */
	public CoreFloorSite getSite() {
		return CoreFloorSite.createCoreFloorSiteFromHandle(nativeGetSite(getHandle()));
	}

	@Override
	protected void finalize() throws Throwable {
		// Errors are printed rather than thrown, and super.finalize always runs.
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreFloorFacility.\n" + ex.getMessage());
			ex.printStackTrace();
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

	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			// The handle is zeroed after destruction, so later getters pass 0 instead of a
			// released handle.
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}

	private static native byte[] nativeGetFacilityId(long jHandle);
	private static native long nativeGetGeometry(long jHandle);
	private static native long nativeGetInstanceId(long jHandle);
	private static native long nativeGetLevels(long jHandle);
	private static native byte[] nativeGetName(long jHandle);
	private static native long nativeGetSite(long jHandle);
	protected static native void nativeDestroy(long jHandle);
}
