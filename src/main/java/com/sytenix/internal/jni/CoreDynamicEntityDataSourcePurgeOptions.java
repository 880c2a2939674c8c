package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
* The PurgeOptions object represents the duplicate or purge settings.
* 
* \sa DynamicEntityLayer
* \sa DynamicEntityDataSourcePurgeOptions
*/
public class CoreDynamicEntityDataSourcePurgeOptions implements Closeable {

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
	protected CoreDynamicEntityDataSourcePurgeOptions() {

	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public static CoreDynamicEntityDataSourcePurgeOptions createCoreDynamicEntityDataSourcePurgeOptionsFromHandle(long handle) {
		CoreDynamicEntityDataSourcePurgeOptions coreDynamicEntityDataSourcePurgeOptions = null;
		// A zero handle yields null. Otherwise this wrapper owns the handle and destroys it on
		// dispose or finalization.
		if (handle != 0L) {
			coreDynamicEntityDataSourcePurgeOptions = new CoreDynamicEntityDataSourcePurgeOptions();
			if (coreDynamicEntityDataSourcePurgeOptions.mHandle != 0L) {
				coreDynamicEntityDataSourcePurgeOptions.nativeDestroy(coreDynamicEntityDataSourcePurgeOptions.mHandle);
			}
			coreDynamicEntityDataSourcePurgeOptions.mHandle = handle;
		}
		return coreDynamicEntityDataSourcePurgeOptions;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public long getHandle() {
		return mHandle;
	}
	//! \endcond

	/** 
	* A maximum limit on the time duration for cached observations per entity.
	*/
	public double getMaximumDuration() {
		// After dispose, this and the other accessors pass handle 0 to native.
		return nativeGetMaximumDuration(getHandle());
	}

	/** 
	* A maximum limit on the time duration for cached observations per entity.
	*/
	public void setMaximumDuration(double maximumDuration) {
		// Passed through with no range check on the Java side, so negative or NaN values reach
		// native unchanged.
		nativeSetMaximumDuration(getHandle(), maximumDuration);
	}

	/** 
	* A maximum limit on the number of cached observations per entity.
	*/
	public long getMaximumObservations() {
		return nativeGetMaximumObservations(getHandle());
	}

	/** 
	* A maximum limit on the number of cached observations per entity.
	*/
	public void setMaximumObservations(long maximumObservations) {
		// Takes a long, while the per-track limit takes an int. Each value is passed to native
		// unchanged.
		nativeSetMaximumObservations(getHandle(), maximumObservations);
	}

	/** 
	* A maximum limit on the number of cached observations per entity path/track.
	*/
	public int getMaximumObservationsPerTrack() {
		return nativeGetMaximumObservationsPerTrack(getHandle());
	}

	/** 
	* A maximum limit on the number of cached observations per entity path/track.
	*/
	public void setMaximumObservationsPerTrack(int maximumObservationsPerTrack) {
		// Limited to the int range, at most 2147483647. Callers holding a long must narrow it
		// themselves.
		nativeSetMaximumObservationsPerTrack(getHandle(), maximumObservationsPerTrack);
	}

	//! \cond DO_NOT_DOCUMENT
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityDataSourcePurgeOptions.\n" + ex.getMessage());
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
		// compareAndSet makes destruction one-shot across close, dispose and the finalizer.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private static native double nativeGetMaximumDuration(long handle);
	private static native void nativeSetMaximumDuration(long handle, double maximumDuration);
	private static native long nativeGetMaximumObservations(long handle);
	private static native void nativeSetMaximumObservations(long handle, long maximumObservations);
	private static native int nativeGetMaximumObservationsPerTrack(long handle);
	private static native void nativeSetMaximumObservationsPerTrack(long handle, int maximumObservationsPerTrack);
	protected static native void nativeDestroy(long handle);
	//! \endcond

}
