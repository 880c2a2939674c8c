package com.sytenix.internal.jni;

/**
 * Creates a geoelement viewshed analysis to apply to a scene.
 */
public class CoreGeoElementViewshed extends CoreViewshed {
	/**
	 * Wraps a handle from native code, storing it as-is. A zero handle gives null rather than an
	 * empty wrapper.
	 */
	public static CoreGeoElementViewshed createCoreGeoElementViewshedFromHandle(long handle) {
		if (handle != 0) {
			final CoreGeoElementViewshed instance = new CoreGeoElementViewshed();
			// Releases anything the no-argument constructor may have created, so the field can
			// take the given handle without leaking the old one.
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}

			instance.mHandle = handle;

			return instance;
		} else {
			return null;
		}
	}

	private CoreGeoElementViewshed() {
	}

	/**
	 * Creates a geoelement viewshed analysis to apply to a scene.
	 */
	public CoreGeoElementViewshed(CoreElement geoElement, double headingOffset, double pitchOffset, double horizontalAngle, double verticalAngle, double minDistance, double maxDistance) {
		// The six doubles are passed by position only, so reordering the parameters would silently
		// swap their meanings. A null geoElement is passed as handle 0.
		mHandle = nativeCreateWithGeoElement(
			geoElement != null ? geoElement.getHandle() : 0,
			headingOffset,
			pitchOffset,
			horizontalAngle,
			verticalAngle,
			minDistance,
			maxDistance);
	}

	/**
	 * Geo element to be used as an observer.
	 */
	public CoreElement getGeoElement() {
		// Builds a new wrapper on every call rather than caching one, so repeated calls can return
		// distinct objects.
		return CoreElement.createCoreElementFromHandle(nativeGetGeoElement(getHandle()));
	}

	/**
	 * The heading (clockwise rotation about z-axis) offset from the geo element orientation, in degrees.
	 */
	public double getHeadingOffset() {
		return nativeGetHeadingOffset(getHandle());
	}

	/**
	 * The heading (clockwise rotation about z-axis) offset from the geo element orientation, in degrees.
	 */
	public void setHeadingOffset(double value) {
		// Writes straight to native state without checking the range, so any double, including
		// NaN, is passed on.
		nativeSetHeadingOffset(getHandle(), value);
	}

	/**
	 * The x offset from the geo element origin in map units.
	 */
	public double getOffsetX() {
		return nativeGetOffsetX(getHandle());
	}

	/**
	 * The x offset from the geo element origin in map units.
	 */
	public void setOffsetX(double value) {
		nativeSetOffsetX(getHandle(), value);
	}

	/**
	 * The y offset from the geo element origin in map units.
	 */
	public double getOffsetY() {
		return nativeGetOffsetY(getHandle());
	}

	/**
	 * The y offset from the geo element origin in map units.
	 */
	public void setOffsetY(double value) {
		nativeSetOffsetY(getHandle(), value);
	}

	/**
	 * The z offset from the geo element origin in map units.
	 */
	public double getOffsetZ() {
		return nativeGetOffsetZ(getHandle());
	}

	/**
	 * The z offset from the geo element origin in map units.
	 */
	public void setOffsetZ(double value) {
		nativeSetOffsetZ(getHandle(), value);
	}

	/**
	 * The pitch (counterclockwise rotation about x-axis) offset from the geo element orientation, in degrees.
	 */
	public double getPitchOffset() {
		return nativeGetPitchOffset(getHandle());
	}

	/**
	 * The pitch (counterclockwise rotation about x-axis) offset from the geo element orientation, in degrees.
	 */
	public void setPitchOffset(double value) {
		nativeSetPitchOffset(getHandle(), value);
	}

	private static native long nativeCreateWithGeoElement(long h, double v, double v1, double v2, double v3, double v4, double v5);

	private static native long nativeGetGeoElement(long h);

	private static native double nativeGetHeadingOffset(long h);

	private static native double nativeGetOffsetX(long h);

	private static native double nativeGetOffsetY(long h);

	private static native double nativeGetOffsetZ(long h);

	private static native double nativeGetPitchOffset(long h);

	private static native void nativeSetHeadingOffset(long h, double value);

	private static native void nativeSetOffsetX(long h, double value);

	private static native void nativeSetOffsetY(long h, double value);

	private static native void nativeSetOffsetZ(long h, double value);

	private static native void nativeSetPitchOffset(long h, double value);
}
