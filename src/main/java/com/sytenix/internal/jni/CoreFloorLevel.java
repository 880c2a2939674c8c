package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** @nodoc */
public class CoreFloorLevel implements Closeable, CoreInstanceId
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

	/**
	 * Returns null for a zero handle. Otherwise wraps nativeHandle, destroying any handle the new
	 * object already held.
	 */
	public static CoreFloorLevel createCoreFloorLevelFromHandle(long nativeHandle) {
		if (nativeHandle != 0L) {
			CoreFloorLevel obj = new CoreFloorLevel();
			if (obj.mHandle != 0L) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
			return obj;
		} else {
			return null;
		}
	}

	protected CoreFloorLevel() {
	}

	/**
	 * Gets the handle value of this CoreFloorLevel
	 * For internal use only
	 *
	 * @return The handle
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gets the facility to which the level belongs.
	 *
	 * @return Facility
	 */
	public CoreFloorFacility getFacility() {
		// Each call builds a new wrapper around the returned handle, so two calls give distinct
		// objects, each with its own handle to dispose.
		return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeGetFacility(getHandle()));
	}

	/**
	 * Gets the geometry of the level.
	 *
	 * @return Geometry
	 */
	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	/**
	 * Gets the instance ID of the floor level, cached after the first call.
	 *
	 * @return instance ID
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
	 * Gets whether this level is currently visible.
	 *
	 * @return whether the level is visible
	 */
	public boolean getIsVisible() {
		return nativeGetIsVisible(getHandle());
	}

	/**
	 * Sets the level visibility.
	 *
	 * @param value whether the level is visible
	 */
	public void setIsVisible(boolean value) {
		nativeSetIsVisible(getHandle(), value);
	}

	/**
	 * Gets the unique ID for the level.
	 *
	 * @return ID
	 */
	public String getLevelId() {
		byte[] bytes = nativeGetLevelId(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the level's number.
	 *
	 * @return level number
	 */
	public int getLevelNumber() {
		return nativeGetLevelNumber(getHandle());
	}

	/**
	 * Gets the long name of the level.
	 *
	 * @return long name
	 */
	public String getLongName() {
		byte[] bytes = nativeGetLongName(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the short name of the level.
	 *
	 * @return short name
	 */
	public String getShortName() {
		byte[] bytes = nativeGetShortName(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the level's vertical position relative to other levels.
	 *
	 * @return vertical order
	 */
	public int getVerticalOrder() {
		return nativeGetVerticalOrder(getHandle());
	}

	@Override
	protected void finalize() throws Throwable {
		// Errors are printed rather than thrown, and super.finalize always runs.
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreFloorLevel.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		// Closeable support, so a level can be released by try-with-resources.
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				// Skipped when the handle is already 0, as for an object that never received one.
				nativeDestroy(getHandle());
			}
			// After this, getters pass handle 0 to the native side instead of a released handle.
			mHandle = 0L;
		}
	}

	private static native long nativeGetFacility(long jHandle);
	private static native long nativeGetGeometry(long jHandle);
	private static native long nativeGetInstanceId(long jHandle);
	private static native boolean nativeGetIsVisible(long jHandle);
	private static native byte[] nativeGetLevelId(long jHandle);
	private static native int nativeGetLevelNumber(long jHandle);
	private static native byte[] nativeGetLongName(long jHandle);
	private static native byte[] nativeGetShortName(long jHandle);
	private static native int nativeGetVerticalOrder(long jHandle);
	private static native void nativeSetIsVisible(long jHandle, boolean value);
	protected static native void nativeDestroy(long jHandle);
}
