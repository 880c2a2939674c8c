package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * The feature table for interacting with the features from a WFS service.
 */

public class CoreWFSFeatureTable extends CoreFeatureTable {
	/**
	 * Create a CoreWFSFeatureTable from the native handle.
	 */
	public static CoreWFSFeatureTable createCoreWFSFeatureTableFromHandle(long handle) {
		// Zero means there is no native table, so null is returned and no wrapper is built.
		if (handle == 0) {
			return null;
		}
		CoreWFSFeatureTable object = new CoreWFSFeatureTable();
		if (object.mHandle != 0) {
			nativeDestroy(object.mHandle);
		}
		object.mHandle = handle;
		return object;
	}

	/**
	 * Used only by the factory above, which assigns the handle right after construction.
	 */
	private CoreWFSFeatureTable() {

	}

	/**
	 * Create a WFSFeatureTable with the given {@link CoreWFSLayerInfo}.
	 *
	 * @param layerInfo   The WFS Layer Info.
	 */
	public CoreWFSFeatureTable(CoreWFSLayerInfo layerInfo) {
		// A null layerInfo is passed to native as handle 0.
		mHandle = nativeCreateWithLayerInfo(layerInfo != null ? layerInfo.getHandle() : 0);
	}

	/**
	 * Create a WFSFeatureTable with the given layer url and layername.
	 *
	 * @param layerUrl The WFS layer URL.
	 * @param layerName An optional layer name.
	 */
	public CoreWFSFeatureTable(String layerUrl, String layerName) {
		// The URL and name go to native as Java strings. The getters below instead receive UTF-8
		// bytes.
		mHandle = nativeCreateWithURLAndTableName(layerUrl, layerName);
	}

	/**
	 * The URL to the service that defines this feature table.
	 */
	public String getURL() {
		byte[] uRL = nativeGetURL(getHandle());
		if (uRL != null) {
			return new String(uRL, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * Axis order for the returned features.
	 */
	public CoreOGCAxisOrder getAxisOrder() {
		return CoreOGCAxisOrder.fromValue(nativeGetAxisOrder(getHandle()));
	}

	public void setAxisOrder(CoreOGCAxisOrder coreOGCAxisOrder) {
		// A null order throws NullPointerException here, before any native call. The other enum
		// setters behave the same way.
		nativeSetAxisOrder(getHandle(), coreOGCAxisOrder.getValue());
	}

	/**
	 * The FeatureRequestMode indicates the manner in which data is loaded from the server and cached by this feature table.
	 */
	public CoreFeatureRequestMode getFeatureRequestMode() {
		return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
	}

	public void setFeatureRequestMode(CoreFeatureRequestMode coreFeatureRequestMode) {
		// Takes the int value of the mode, so null throws before native is reached.
		nativeSetFeatureRequestMode(getHandle(), coreFeatureRequestMode.getValue());
	}

	/**
	 * Axis order for fields containing Spatial types.
	 */
	public CoreOGCAxisOrder getFilterAxisOrder() {
		return CoreOGCAxisOrder.fromValue(nativeGetFilterAxisOrder(getHandle()));
	}

	public void setFilterAxisOrder(CoreOGCAxisOrder coreOGCAxisOrder) {
		nativeSetFilterAxisOrder(getHandle(), coreOGCAxisOrder.getValue());
	}

	/**
	 * The WFS Layer details.
	 */
	public CoreWFSLayerInfo getLayerInfo() {
		// Each call wraps the returned handle in a new CoreWFSLayerInfo, which destroys that
		// handle when closed or finalized. The result is null when native returns 0.
		return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
	}

	/**
	 * The coordinate system preferred for communication with the WFS service.
	 */
	public CoreSpatialReference getPreferredSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetPreferredSpatialReference(getHandle()));
	}

	public void setPreferredSpatialReference(CoreSpatialReference coreSpatialReference) {
		// A null spatial reference is passed to native as handle 0.
		nativeSetPreferredSpatialReference(getHandle(), coreSpatialReference != null ? coreSpatialReference.getHandle() : 0);
	}

	/**
	 * Populate this WFS feature table with features from the service.
	 *
	 * @param queryParameters The query parameters, or null.
	 * @param clearCache Whether the table is cleared of features before populating.
	 * @param additionalQueryParameters Additional query parameters, or null.
	 */
	public CoreTask populateFromService(CoreQueryParameters queryParameters, boolean clearCache, CoreVector additionalQueryParameters) {
		// Null query parameters or null additional parameters go to native as 0. The returned task
		// is null when native returns a zero handle.
		return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, clearCache, additionalQueryParameters != null ? additionalQueryParameters.getHandle() : 0));
	}

	/**
	 * Populates a WFS feature table from the provided WFS XML response.
	 *
	 * @param xmlDocument The WFS XML response
	 * @param clearCache A value denoting if the current table needs to be cleared of features before populating.
	 */
	public CoreTask populateFromServiceWithXML(String xmlDocument, boolean clearCache) {
		// With clearCache false, features already in the table are not cleared before populating.
		return CoreTask.createCoreTaskFromHandle(nativePopulateFromServiceWithXML(getHandle(), xmlDocument, clearCache));
	}

	private static native long nativeCreateWithLayerInfo(long layerInfoHandle);

	private static native long nativeCreateWithURLAndTableName(String url, String tableName);

	private static native byte[] nativeGetURL(long handle);

	private static native int nativeGetAxisOrder(long handle);

	private static native void nativeSetAxisOrder(long handle, int coreOGCAxisOrderVal);

	private static native int nativeGetFeatureRequestMode(long handle);

	private static native void nativeSetFeatureRequestMode(long handle, int coreFeatureRequestModeVal);

	private static native int nativeGetFilterAxisOrder(long handle);

	private static native void nativeSetFilterAxisOrder(long handle, int coreOGCAxisOrderVal);

	private static native long nativeGetLayerInfo(long handle);

	private static native long nativeGetPreferredSpatialReference(long handle);

	private static native void nativeSetPreferredSpatialReference(long handle, long coreSpatialReferenceHandle);

	private static native long nativePopulateFromService(long handle, long queryParametersHandle, boolean clearCache, long additionalQueryParametersHandle);

	private static native long nativePopulateFromServiceWithXML(long handle, String xmlDocument, boolean clearCache);

}
