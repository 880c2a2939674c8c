package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
* The DynamicEntityChangedInfo provides more information on the received observation.
* 
* \sa DynamicEntityDataSource
* \sa DynamicEntityChangedEventArgs
*/
public class CoreDynamicEntityChangedInfo implements Closeable {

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
	protected CoreDynamicEntityChangedInfo() {

	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public static CoreDynamicEntityChangedInfo createCoreDynamicEntityChangedInfoFromHandle(long handle) {
		CoreDynamicEntityChangedInfo coreDynamicEntityChangedInfo = null;
		// A zero handle yields null, which is why onDynamicEntityChangedEvent in CoreDynamicEntity
		// checks the info for null. Otherwise this wrapper owns the handle.
		if (handle != 0L) {
			coreDynamicEntityChangedInfo = new CoreDynamicEntityChangedInfo();
			if (coreDynamicEntityChangedInfo.mHandle != 0L) {
				coreDynamicEntityChangedInfo.nativeDestroy(coreDynamicEntityChangedInfo.mHandle);
			}
			coreDynamicEntityChangedInfo.mHandle = handle;
		}
		return coreDynamicEntityChangedInfo;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public long getHandle() {
		return mHandle;
	}
	//! \endcond

	/** 
	* Indicates whether a purge took place when this observation was added.
	* This could have occurred prior to the new observation being added (for the same entity).
	*/
	public boolean getDynamicEntityPurged() {
		return nativeGetDynamicEntityPurged(getHandle());
	}

	/** 
	* The purged observation.
	*/
	public CoreDynamicEntityObservation getPurgedObservation() {
		// There is no disposed check. After dispose, the native call here and in the other getters
		// receives handle 0.
		return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetPurgedObservation(getHandle()));
	}

	/** 
	* The received observation.
	*/
	public CoreDynamicEntityObservation getReceivedObservation() {
		return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetReceivedObservation(getHandle()));
	}

	//! \cond DO_NOT_DOCUMENT
	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions are logged and swallowed so that super.finalize still runs.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityChangedInfo.\n" + ex.getMessage());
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
		// Only the first of close, dispose or the finalizer destroys the handle. Later calls find
		// the flag already set and return.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private static native boolean nativeGetDynamicEntityPurged(long handle);
	private static native long nativeGetPurgedObservation(long handle);
	private static native long nativeGetReceivedObservation(long handle);
	protected static native void nativeDestroy(long handle);
	//! \endcond

}
