/*
 * Feature table wrapper built on CoreArcGISFeatureTable, reusing its handle field and native
 * destroy. It adds creation from another table plus relationship info, lookup of the owning
 * geodatabase, and a check for local edits since a time.
 */
package com.sytenix.internal.jni;

public class CoreGeodatabaseFeatureTable extends CoreArcGISFeatureTable {

	/**
	 * Returns null for a zero handle; otherwise adopts the handle.
	 */
	public static CoreGeodatabaseFeatureTable createCoreGeodatabaseFeatureTableFromHandle(long nativeHandle) {
		if (0 != nativeHandle) {
			CoreGeodatabaseFeatureTable instance = new CoreGeodatabaseFeatureTable();
			if (0 != instance.mHandle){
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		else {
			return null;
		}
	}
	

	private CoreGeodatabaseFeatureTable() { }

	public CoreGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable table, CoreRelationshipInfo info){
		// Null table or info is sent to native as handle 0.
		this.mHandle = nativeCreateFromTable(null != table ? table.getHandle() : 0, null != info ? info.getHandle() : 0);
	}
	

	public CoreGeodatabase getGeodatabase(){
		return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
	}

	public boolean hasLocalEditsSince(CoreDateTime time){
		// A null time is passed as handle 0.
		return nativeHasLocalEditsSince(getHandle(), null != time ? time.getHandle() : 0);
	}

	
	private static native long nativeCreateFromTable(long tableHandle, long infoHandle);
	private static native long nativeGetGeodatabase(long handle);
	private static native boolean nativeHasLocalEditsSince(long handle, long timeHandle);
}
