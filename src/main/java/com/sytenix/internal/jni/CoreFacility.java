package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native facility through the handle in mHandle. The wrapper owns that handle and frees it
 * once, through close, dispose or the finalizer.
 */
public class CoreFacility implements Closeable {
	static {
		// Runs before any native method of this class can be called, so the environment is set up
		// before the first handle is created.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Leaves mHandle at 0. The factory method uses this constructor before it stores a handle it
	 * was given.
	 */
	protected CoreFacility() {
	}

	/**
	 * Constructs a facility at the given point.
	 *
	 * @param point The location of the facility.
	 */
	public CoreFacility(CorePoint point) {
		// A null point is passed to native code as handle 0.
		mHandle = nativeCreateWithPoint((point != null) ? point.getHandle() : 0);
	}

	/**
	 * Takes ownership of the handle, so the caller must not destroy it. A handle of 0 gives null
	 * rather than a wrapper that holds nothing.
	 */
	public static CoreFacility createCoreFacilityFromHandle(long handle) {
		if (handle != 0) {
			CoreFacility object = new CoreFacility();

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

	/**
	 * @return The kind of curb approach allowed from the traffic-flow direction of travel.
	 */
	public CoreCurbApproach getCurbApproach() {
		return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
	}

	/**
	 * @param curbApproach The kind of curb approach allowed from the traffic-flow direction
	 * of travel.
	 */
	public void setCurbApproach(CoreCurbApproach curbApproach) {
		// A null curbApproach throws NullPointerException before native code is reached.
		nativeSetCurbApproach(getHandle(), curbApproach.getValue());
	}

	/**
	 * @return The current bearing of the facility.
	 */
	public double getCurrentBearing() {
		return nativeGetCurrentBearing(getHandle());
	}

	/**
	 * @param bearing The current bearing of the facility.
	 */
	public void setCurrentBearing(double bearing) {
		nativeSetCurrentBearing(getHandle(), bearing);
	}

	/**
	 * @return The tolerance applied to the current bearing.
	 */
	public double getCurrentBearingTolerance() {
		return nativeGetCurrentBearingTolerance(getHandle());
	}

	/**
	 * @param distance The tolerance applied to the current bearing.
	 */
	public void setCurrentBearingTolerance(double distance) {
		nativeSetCurrentBearingTolerance(getHandle(), distance);
	}

	/**
	 * @return The distance between the network location of the point and its geometry.
	 */
	public double getDistanceToNetworkLocation() {
		return nativeGetDistanceToNetworkLocation(getHandle());
	}

	/**
	 * @return An integer-based value corresponding to the ID of the Facility.
	 */
	public int getFacilityId() {
		return nativeGetFacilityId(getHandle());
	}

	/**
	 * @param ID An integer-based value corresponding to the ID of the Facility.
	 */
	public void setFacilityId(int ID) {
		nativeSetFacilityId(getHandle(), ID);
	}

	/**
	 * @return The geometry of the Facility.
	 */
	public CorePoint getGeometry() {
		return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
	}

	/**
	 * @return The impedance cutoff of the Facility.
	 */
	public double getImpedanceCutoff() {
		return nativeGetImpedanceCutoff(getHandle());
	}

	/**
	 * @param cutoff The impedance cutoff of the Facility.
	 */
	public void setImpedanceCutoff(double cutoff) {
		nativeSetImpedanceCutoff(getHandle(), cutoff);
	}

	/**
	 * @return The location status of the Facility.
	 */
	public CoreLocationStatus getLocationStatus() {
		return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
	}

	/**
	 * @return String representation of the facility name.
	 */
	public String getName() {
		// Native code returns the name as UTF-8 bytes. Null bytes give a null name, not an empty
		// string.
		byte[] bytes = nativeGetName(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * @param facilityName String representation of the facility name.
	 */
	public void setName(String facilityName) {
		nativeSetName(getHandle(), facilityName);
	}

	/**
	 * @return The navigation latency.
	 */
	public double getNavigationLatency() {
		return nativeGetNavigationLatency(getHandle());
	}

	/**
	 * @param latency The navigation latency.
	 */
	public void setNavigationLatency(double latency) {
		nativeSetNavigationLatency(getHandle(), latency);
	}

	/**
	 * @return The navigation speed.
	 */
	public double getNavigationSpeed() {
		return nativeGetNavigationSpeed(getHandle());
	}

	/**
	 * @param speed The navigation speed.
	 */
	public void setNavigationSpeed(double speed) {
		nativeSetNavigationSpeed(getHandle(), speed);
	}

	/**
	 * @return The network location of the point.
	 */
	public CoreNetworkLocation getNetworkLocation() {
		return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
	}

	/**
	 * @param location The network location of the point.
	 */
	public void setNetworkLocation(CoreNetworkLocation location) {
		// Passing null clears the network location by sending handle 0.
		nativeSetNetworkLocation(getHandle(), (location != null) ? location.getHandle() : 0);
	}

	@Override
	public CoreFacility clone() {
		// The copy is a separate native object in its own wrapper, so it must be disposed on its
		// own. If native code returns 0, this gives null.
		return createCoreFacilityFromHandle(nativeClone(getHandle()));
	}

	/**
	 * Returns the value of an added cost.
	 *
	 * @param key A string identifying the added cost.
	 * @return The value of the added cost.
	 */
	public double getAddedCost(String key) {
		return nativeGetAddedCost(getHandle(), key);
	}

	/**
	 * Sets the value of an added cost.
	 *
	 * @param key   A string identifying the added cost.
	 * @param value The value of the added cost.
	 */
	public void setAddedCost(String key, double value) {
		nativeSetAddedCost(getHandle(), key, value);
	}

	@Override
	protected void finalize() throws Throwable {
		// A fallback for wrappers that were never closed. The exception is logged, not rethrown,
		// so super.finalize still runs.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFacility.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * The same as close. Calling it again, or after finalization, does nothing.
	 */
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
		// compareAndSet lets only one caller destroy the handle, even when dispose and the
		// finalizer race or dispose is called twice.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// After disposal every accessor passes handle 0 to native code.
			mHandle = 0;
		}
	}

	private static native long nativeCreateWithPoint(long centerLongHandle);

	protected static native void nativeDestroy(long handle);

	private static native int nativeGetCurbApproach(long handle);

	private static native void nativeSetCurbApproach(long handle, int curbApproach);

	private static native double nativeGetCurrentBearing(long handle);

	private static native void nativeSetCurrentBearing(long handle, double currentBearing);

	private static native double nativeGetCurrentBearingTolerance(long handle);

	private static native void nativeSetCurrentBearingTolerance(long handle, double currentBearingTolerance);

	private static native double nativeGetDistanceToNetworkLocation(long handle);

	private static native int nativeGetFacilityId(long handle);

	private static native void nativeSetFacilityId(long handle, int facilityID);

	private static native long nativeGetGeometry(long handle);

	private static native double nativeGetImpedanceCutoff(long handle);

	private static native void nativeSetImpedanceCutoff(long handle, double impedanceCutoff);

	private static native int nativeGetLocationStatus(long handle);

	private static native byte[] nativeGetName(long handle);

	private static native void nativeSetName(long handle, String name);

	private static native double nativeGetNavigationLatency(long handle);

	private static native void nativeSetNavigationLatency(long handle, double navigationLatency);

	private static native double nativeGetNavigationSpeed(long handle);

	private static native void nativeSetNavigationSpeed(long handle, double navigationSpeed);

	private static native long nativeGetNetworkLocation(long handle);

	private static native void nativeSetNetworkLocation(long handle, long newNetworkLocationLongHandle);

	private static native long nativeClone(long handle);

	private static native double nativeGetAddedCost(long handle, String key);

	private static native void nativeSetAddedCost(long handle, String key, double value);
}
