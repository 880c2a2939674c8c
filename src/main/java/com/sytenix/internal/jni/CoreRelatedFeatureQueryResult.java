/*
 * Wraps and owns a native handle for the related features found for one feature. Each getter asks
 * native code for a value and converts it through the matching factory or enum lookup, and
 * iterator() does the same for iteration. Instances are only adopted from handles, and the handle
 * is destroyed at most once by close, dispose or the finalizer. The static block runs environment
 * initialization when the class is first initialized.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A set of related feature query results for a single feature.
 */
@SuppressWarnings("JniMissingFunction")

public class CoreRelatedFeatureQueryResult implements Closeable, CoreFeatureSet {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreRelatedFeatureQueryResult() {

	}

	/**
	 * Returns null for handle 0; otherwise the result adopts the handle and owns it from then on.
	 */
	public static CoreRelatedFeatureQueryResult createCoreRelatedFeatureQueryResultFromHandle(long handle) {
		if (handle != 0) {
			CoreRelatedFeatureQueryResult obj = new CoreRelatedFeatureQueryResult();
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

	public CoreArcGISFeature getFeature() {
		return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetFeature(getHandle()));
	}

	public CoreArray getFields() {
		return CoreArray.createFromHandle(nativeGetFields(getHandle()));
	}

	public CoreGeometryType getGeometryType() {
		return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
	}

	public boolean getIsTransferLimitExceeded() {
		return nativeGetIsTransferLimitExceeded(getHandle());
	}

	public CoreArcGISFeatureTable getRelatedTable() {
		// The cast throws ClassCastException if the returned wrapper is not a
		// CoreArcGISFeatureTable.
		return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetRelatedTable(getHandle()));
	}

	public CoreRelationshipInfo getRelationshipInfo() {
		return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetRelationshipInfo(getHandle()));
	}

	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}

	public CoreIterator iterator() {
		return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
	}

	@Override
	protected void finalize() throws Throwable {
		try {
	  	disposeInner();
		} catch (Exception e) {
		  System.err.println("Error - exception thrown in finalizer of CoreRelatedFeatureQueryResult.\n" + e.getMessage());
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

	/**
	 * compareAndSet lets only the first of close, dispose and finalize destroy the handle; mHandle
	 * is then 0, so getters called afterwards pass 0 to native code.
	 */
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
			  nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeGetFeature(long handle);

	private static native long nativeGetFields(long handle);

	private static native int nativeGetGeometryType(long handle);

	private static native boolean nativeGetIsTransferLimitExceeded(long handle);

	private static native long nativeGetRelatedTable(long handle);

	private static native long nativeGetRelationshipInfo(long handle);

	private static native long nativeGetSpatialReference(long handle);

	private static native long nativeIterator(long handle);

	protected static native void nativeDestroy(long handle);
}
