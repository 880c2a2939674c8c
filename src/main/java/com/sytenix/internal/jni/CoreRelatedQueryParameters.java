/*
 * Holds related-query settings in a native object. Each setter writes straight through to native
 * code and each getter reads back, so the Java object keeps no copy of its own. Objects come from
 * the constructor, which builds the native object from a relationship info, or from the factory,
 * which adopts an existing handle. The handle is destroyed at most once by close, dispose or the
 * finalizer, after which accessors pass handle 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameters for executing a query on a related feature. These parameters define the
 * RelationshipInfo (which includes source and target, relationship key, and relationship name),
 * as well as features that need to be queried from the target feature service using other query
 * parameter settings.
 */
@SuppressWarnings("JniMissingFunction")

public class CoreRelatedQueryParameters implements Closeable {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreRelatedQueryParameters() {

	}

	/**
	 * A null info is passed to native code as handle 0.
	 */
	public CoreRelatedQueryParameters(CoreRelationshipInfo info) {
		mHandle = nativeCreateWithRelationshipInfo((info != null) ? info.getHandle() : 0l);
	}

	/**
	 * Returns null for handle 0; otherwise the new wrapper takes over the given handle and
	 * destroys it on disposal.
	 */
	public static CoreRelatedQueryParameters createCoreRelatedQueryParametersFromHandle(long handle) {
		if (handle != 0) {
			CoreRelatedQueryParameters obj = new CoreRelatedQueryParameters();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public long getHandle() {
		return mHandle;
	}

	public int getMaxFeatures() {
		return nativeGetMaxFeatures(getHandle());
	}

	public void setMaxFeatures(int maxFeatures) {
		nativeSetMaxFeatures(getHandle(), maxFeatures);
	}

	public CoreVector getOrderByFields() {
		return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
	}

	public void setOrderByFields(CoreVector orderByFields) {
		// A null vector is sent as handle 0.
		nativeSetOrderByFields(getHandle(), (orderByFields != null) ? orderByFields.getHandle() : 0l);
	}

	public CoreRelationshipInfo getRelationshipInfo() {
		return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetRelationshipInfo(getHandle()));
	}

	public void setRelationshipInfo(CoreRelationshipInfo info) {
		nativeSetRelationshipInfo(getHandle(), (info != null) ? info.getHandle() : 0l);
	}

	public int getResultOffset() {
		return nativeGetResultOffset(getHandle());
	}

	public void setResultOffset(int resultOffset) {
		nativeSetResultOffset(getHandle(), resultOffset);
	}

	public boolean getReturnGeometry() {
		return nativeGetReturnGeometry(getHandle());
	}

	public void setReturnGeometry(boolean returnGeometry) {
		nativeSetReturnGeometry(getHandle(), returnGeometry);
	}

	public String getWhereClause() {
		// Native code returns the clause as UTF-8 bytes, and a null array gives a null string.
		byte[] result = nativeGetWhereClause(getHandle());
		if (result != null) {
			return new String(result, StandardCharsets.UTF_8);
		}
		return null;
	}

	public void setWhereClause(String whereClause) {
		// The clause goes in as a Java string, while getWhereClause reads it back as UTF-8 bytes.
		nativeSetWhereClause(getHandle(), whereClause);
	}

	@Override
	protected void finalize() throws Throwable {
		// An exception during disposal is printed instead of escaping the finalizer, and
		// super.finalize runs in every case.
		try {
	  	disposeInner();
		} catch (Exception e) {
		  System.err.println("Error - exception thrown in finalizer of CoreRelatedQueryParameters.\n" + e.getMessage());
		  e.printStackTrace();
		} finally {
		  super.finalize();
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
	  disposeInner();
	}

	private void disposeInner() {
		// compareAndSet makes destruction happen only once even if close, dispose and the
		// finalizer all run, possibly on different threads; zeroing mHandle makes later accessors
		// pass 0 to native code.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
			  nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeCreateWithRelationshipInfo(long info);

	protected static native void nativeDestroy(long handle);

	private static native int nativeGetMaxFeatures(long handle);

	private static native void nativeSetMaxFeatures(long handle, int maxFeatures);

	private static native long nativeGetOrderByFields(long handle);

	private static native void nativeSetOrderByFields(long handle, long orderByFields);

	private static native long nativeGetRelationshipInfo(long handle);

	private static native void nativeSetRelationshipInfo(long handle, long info);

	private static native int nativeGetResultOffset(long handle);

	private static native void nativeSetResultOffset(long handle, int resultOffset);

	private static native boolean nativeGetReturnGeometry(long handle);

	private static native void nativeSetReturnGeometry(long handle, boolean returnGeometry);

	private static native byte[] nativeGetWhereClause(long handle);

	private static native void nativeSetWhereClause(long handle, String whereClause);
}
