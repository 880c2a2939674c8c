package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
* The DynamicEntityDataSourceInfo object represents the dataSource being used by the DynamicEntityLayer. The DynamicEntityDataSourceInfo can also be created as an intermediate step to construct a DynamicEntityLayer.
* 
* \sa DynamicEntityDataSource
*/
public class CoreDynamicEntityDataSourceInfo implements Closeable {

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
	protected CoreDynamicEntityDataSourceInfo() {

	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public static CoreDynamicEntityDataSourceInfo createCoreDynamicEntityDataSourceInfoFromHandle(long handle) {
		CoreDynamicEntityDataSourceInfo coreDynamicEntityDataSourceInfo = null;
		// A zero handle yields null. Otherwise this wrapper owns the handle, so it must not also
		// be destroyed elsewhere.
		if (handle != 0L) {
			coreDynamicEntityDataSourceInfo = new CoreDynamicEntityDataSourceInfo();
			if (coreDynamicEntityDataSourceInfo.mHandle != 0L) {
				coreDynamicEntityDataSourceInfo.nativeDestroy(coreDynamicEntityDataSourceInfo.mHandle);
			}
			coreDynamicEntityDataSourceInfo.mHandle = handle;
		}
		return coreDynamicEntityDataSourceInfo;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public long getHandle() {
		return mHandle;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public CoreDynamicEntityDataSourceInfo(String entityIdFieldName, CoreArray fields) {
		// Creates a native object owned by this instance and released by dispose. A null fields
		// array is sent as handle 0.
		mHandle = nativeCreateWithIdFieldNameAndFields(entityIdFieldName, fields != null ? fields.getHandle() : 0L);
	}
	//! \endcond

	/** 
	* The description of the data source.
	* This property is optional and can be null.
	*/
	public String getDescription() {
		// A null array from native is returned as null, not as an empty string.
		byte[] ret = nativeGetDescription(getHandle());
		return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
	}

	/** 
	* The description of the data source.
	* This property is optional and can be null.
	*/
	public void setDescription(String description) {
		// The String is passed as-is, including null. Conversion to bytes is left to the native
		// side.
		nativeSetDescription(getHandle(), description);
	}

	/** 
	* The name of the field that uniquely identifies the dynamic entity.
	* All features within the same dynamic entity are linked with the same value in this field.
	*/
	public String getEntityIdFieldName() {
		// Decoded explicitly as UTF-8 rather than with the platform default charset, so the result
		// does not depend on the JVM locale.
		byte[] ret = nativeGetEntityIdFieldName(getHandle());
		return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
	}

	/** 
	* The collection of attribute definitions to be used for data fields.
	*/
	public CoreArray getFields() {
		return CoreArray.createFromHandle(nativeGetFields(getHandle()));
	}

	/** 
	* The extent of the features when loading all data from the source.
	* This is optional and may be null.
	*/
	public CoreEnvelope getFullExtent() {
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
	}

	/** 
	* The extent of the features when loading all data from the source.
	* This is optional and may be null.
	*/
	public void setFullExtent(CoreEnvelope fullExtent) {
		// Null is sent as handle 0, matching the optional extent described above.
		nativeSetFullExtent(getHandle(), fullExtent != null ? fullExtent.getHandle() : 0L);
	}

	/** 
	* The spatial reference for the features in the data source.
	*/
	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}

	/** 
	* The spatial reference for the features in the data source.
	*/
	public void setSpatialReference(CoreSpatialReference spatialReference) {
		// A null spatial reference is sent as handle 0.
		nativeSetSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0L);
	}

	//! \cond DO_NOT_DOCUMENT
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityDataSourceInfo.\n" + ex.getMessage());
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
		// Only the first call destroys the handle, and the handle is then zeroed. Later dispose,
		// close or finalize calls do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private static native byte[] nativeGetDescription(long handle);
	private static native void nativeSetDescription(long handle, String description);
	private static native byte[] nativeGetEntityIdFieldName(long handle);
	private static native long nativeGetFields(long handle);
	private static native long nativeGetFullExtent(long handle);
	private static native void nativeSetFullExtent(long handle, long fullExtentHandle);
	private static native long nativeGetSpatialReference(long handle);
	private static native void nativeSetSpatialReference(long handle, long spatialReferenceHandle);
	private static native long nativeCreateWithIdFieldNameAndFields(String entityIdFieldName, long fieldsHandle);
	protected static native void nativeDestroy(long handle);
	//! \endcond

}
