package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
* The DynamicEntityInfo contains information on the dynamic entity.
* Use this object to obtain the DynamicEntity.
* 
* \sa DynamicEntityLayer
*/
public class CoreDynamicEntityInfo implements Closeable {

	static {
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
	protected CoreDynamicEntityInfo() {

	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public static CoreDynamicEntityInfo createCoreDynamicEntityInfoFromHandle(long handle) {
		CoreDynamicEntityInfo coreDynamicEntityInfo = null;
		// A zero handle yields null. Otherwise this wrapper owns the handle and destroys it on
		// dispose or finalization.
		if (handle != 0L) {
			coreDynamicEntityInfo = new CoreDynamicEntityInfo();
			if (coreDynamicEntityInfo.mHandle != 0L) {
				coreDynamicEntityInfo.nativeDestroy(coreDynamicEntityInfo.mHandle);
			}
			coreDynamicEntityInfo.mHandle = handle;
		}
		return coreDynamicEntityInfo;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public long getHandle() {
		return mHandle;
	}
	//! \endcond

	/** 
	* The DynamicEntity object represents the single logical entity in a dynamic entity layer.
	*/
	public CoreDynamicEntity getDynamicEntity() {
		// A zero handle from native gives null, because createCoreDynamicEntityFromHandle returns
		// null for 0. A non-null result owns its own handle and needs its own dispose.
		return CoreDynamicEntity.createCoreDynamicEntityFromHandle(nativeGetDynamicEntity(getHandle()));
	}

	//! \cond DO_NOT_DOCUMENT
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityInfo.\n" + ex.getMessage());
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
		// Only the first caller destroys the handle. Later calls find the flag already set.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private static native long nativeGetDynamicEntity(long handle);
	protected static native void nativeDestroy(long handle);
	//! \endcond

}
