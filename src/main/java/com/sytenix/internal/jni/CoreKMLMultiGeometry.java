package com.sytenix.internal.jni;

/**
 * A KML multi-geometry.
 */
public class CoreKMLMultiGeometry extends CoreKMLGeometry {
	private CoreKMLMultiGeometry() {
		super();
	}

    /**
     * Static factory method to create an instance of CoreKMLMultiGeometry from an
     * existing native handle.
     *
     * @param handle A long containing a handle to a previously constructed Core
     *               object.
     */
    public static CoreKMLMultiGeometry createCoreKMLMultiGeometryFromHandle(long handle) {
        // Zero yields null. Otherwise the wrapper owns the handle, after releasing any handle the
        // constructor made.
        if (handle != 0L) {
            CoreKMLMultiGeometry result = new CoreKMLMultiGeometry();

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
	 * Creates a new CoreKMLMultiGeometry instance.
	 *
	 * @param geometries An Array of CoreKMLGeometry representing the geometries.
	 */
	public CoreKMLMultiGeometry(CoreArray geometries) {
		super();

		// A null array is sent to native code as a zero handle.
		mHandle = nativeCreate(geometries != null ? geometries.getHandle() : 0L);
	}

	/**
	 * Returns a CoreVector, while the constructor takes a CoreArray.
	 */
	public CoreVector getKMLGeometries() {
		long handle = nativeGetKMLGeometries(getHandle());
		return CoreVector.createCoreVectorFromHandle(handle);
	}

	public void setKMLGeometries(CoreVector value) {
		// Passing null sends a zero handle to native code.
		nativeSetKMLGeometries(getHandle(), value != null ? value.getHandle() : 0L);
	}

	private static native long nativeCreate(long geometries);

	private static native long nativeGetKMLGeometries(long handle);

	private static native void nativeSetKMLGeometries(long handle, long value);
}
