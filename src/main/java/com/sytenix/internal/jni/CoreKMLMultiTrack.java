package com.sytenix.internal.jni;

/**
 * A series of tracks connected to provide a continuous series of times
 * associated with positions over time along a continuous path.
 */
public class CoreKMLMultiTrack extends CoreKMLGeometry {
	private CoreKMLMultiTrack() {
		super();
	}

    /**
     * Static factory method to create an instance of CoreKMLMultiTrack from an
     * existing native handle.
     *
     * @param handle A long containing a handle to a previously constructed Core
     *               object.
     */
    public static CoreKMLMultiTrack createCoreKMLMultiTrackFromHandle(long handle) {
        // Zero yields null. Otherwise the wrapper owns the handle, after releasing any handle the
        // constructor made.
        if (handle != 0L) {
            CoreKMLMultiTrack result = new CoreKMLMultiTrack();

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
	 * Creates a new CoreKMLMultiTrack instance.
	 *
	 * @param tracks The connecting tracks representing the geometries.
	 * @param isInterpolated Indicates whether the track is interpolated.
	 */
	public CoreKMLMultiTrack(CoreArray tracks, boolean isInterpolated) {
		super();

		// A null tracks array is sent to native code as a zero handle. The interpolation flag is
		// fixed here and has no setter in this class.
		mHandle = nativeCreate(tracks != null ? tracks.getHandle() : 0L, isInterpolated);
	}

	/**
	 * Checks whether the track is interpolated.
	 * 
	 * @return boolean defining if interpolated
	 */
	public boolean getIsInterpolated() {
		return nativeGetIsInterpolated(getHandle());
	}

	/**
	 * Access the connecting tracks.
	 * 
	 * @return CoreArray of CoreKMLTrack
	 */
	public CoreArray getTracks() {
		// Each call builds a new CoreArray wrapper from the handle native code returns.
		long handle = nativeGetTracks(getHandle());
		return CoreArray.createFromHandle(handle);
	}

	private static native long nativeCreate(long tracks, boolean isInterpolated);

	private static native long nativeGetTracks(long handle);

	private static native boolean nativeGetIsInterpolated(long handle);
}
