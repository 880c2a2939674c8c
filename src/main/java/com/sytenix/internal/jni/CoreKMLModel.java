package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A KML model.
 */
public class CoreKMLModel extends CoreKMLGeometry {

	private CoreKMLModel() {
		super();
	}

    /**
     * Static factory method to create an instance of CoreKMLModel from an
     * existing native handle.
     *
     * @param handle A long containing a handle to a previously constructed Core
     *               object.
     */
    public static CoreKMLModel createCoreKMLModelFromHandle(long handle) {
        // Zero yields null. Otherwise the wrapper owns the handle, and any handle made by the
        // constructor is released first so it does not leak.
        if (handle != 0L) {
            CoreKMLModel result = new CoreKMLModel();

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
     * Creates a new CoreKMLModel instance.
     */
    public CoreKMLModel(String uri, CoreKMLOrientation orientation, CoreKMLScale scale) {
        super();
        // A null orientation or scale is sent to native code as a zero handle. The uri is passed
        // as is.
        mHandle = nativeCreate(uri, orientation != null ? orientation.getHandle() : 0L,
                scale != null ? scale.getHandle() : 0L);
    }

	/**
	 * Creates a new CoreKMLModel instance.
	 * 
	 * @param uri URI models from original KML source.
	 * @param centre A CorePoint defining the centre of this model.
	 * @param altitudeMode Define how altitude is interpreted.
	 * @param orientation The CoreKMLOrientation of this model.
	 * @param scale The Scale of this Model.
	 */
	public CoreKMLModel(String uri, CorePoint centre, CoreKMLAltitudeMode altitudeMode,
			CoreKMLOrientation orientation, CoreKMLScale scale) {
		super();
		// altitudeMode must not be null: its getValue is called unguarded, so null throws
		// NullPointerException before any native call. A null centre, orientation or scale becomes
		// a zero handle.
		mHandle = nativeCreateWithURIPointAltitudeModeOrientationAndScale(uri, centre != null ? centre.getHandle() : 0L,
				altitudeMode.getValue(), orientation != null ? orientation.getHandle() : 0L,
				scale != null ? scale.getHandle() : 0L);
	}

	/**
	 * Creates a new CoreKMLModel instance.
	 * 
	 * @param uri URI models from original KML source.
	 * @param centre A CorePoint defining the centre of this model.
	 * @param altitudeMode Define how altitude is interpreted.
	 */
	public CoreKMLModel(String uri, CorePoint centre, CoreKMLAltitudeMode altitudeMode) {
		super();
		// The same rule applies: altitudeMode must not be null, while a null centre becomes a zero
		// handle.
		mHandle = nativeCreateWithURIPointAndAltitudeMode(uri, centre != null ? centre.getHandle() : 0L,
                altitudeMode.getValue());
	}

	/**
	 * Get the URI from Model.
	 * 
	 * @return String containing the URI from Model.
	 */
	public String getURI() {
		// Native code returns UTF-8 bytes, decoded explicitly so the result does not depend on the
		// platform charset. No bytes gives null, not an empty string.
		byte[] utf8 = nativeGetURI(getHandle());
		if (utf8 != null) {
			return new String(utf8, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	/**
	 * Get the Orientation from Model.
	 *
	 * @return CoreKMLOrientation representing the orientation from Model.
	 */
	public CoreKMLOrientation getOrientation() {
		long handle = nativeGetOrientation(getHandle());
		return CoreKMLOrientation.createCoreKMLOrientationFromHandle(handle);
	}

	/**
	 * Get the Scale from Model.
	 * 
	 * @return CoreKMLScale representing the scale from Model.
	 */
	public CoreKMLScale getScale() {
		long handle = nativeGetScale(getHandle());
		return CoreKMLScale.createCoreKMLScaleFromHandle(handle);
	}

	private static native long nativeCreateWithURIPointAndAltitudeMode(String uri, long location, int altitudeMode);

	private static native long nativeCreateWithURIPointAltitudeModeOrientationAndScale(String uri, long location,
			int altitudeMode, long orientation, long scale);

	private static native long nativeCreate(String uri, long orientation, long scale);

	private static native byte[] nativeGetURI(long handle);

	private static native long nativeGetOrientation(long handle);

	private static native long nativeGetScale(long handle);
}
