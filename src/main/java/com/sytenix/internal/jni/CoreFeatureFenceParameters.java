package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Geofence parameters whose features come from a feature table, held through a native handle.
 */
public class CoreFeatureFenceParameters extends CoreFenceParameters {
	/**
	 * Adopts a native handle and returns null for 0. Anything the no-argument constructor chain
	 * allocated is released first.
	 */
	public static CoreFeatureFenceParameters createCoreFeatureFenceParametersFromHandle(long handle) {
		if (handle != 0L) {
			CoreFeatureFenceParameters coreFeatureFenceParameters = new CoreFeatureFenceParameters();
			if (coreFeatureFenceParameters.mHandle != 0L) {
				nativeDestroy(coreFeatureFenceParameters.mHandle);
			}
			coreFeatureFenceParameters.mHandle = handle;
			return coreFeatureFenceParameters;
		}
		return null;
	}

	private CoreFeatureFenceParameters() {
	}

	/**
	 * Creates geofence parameters using the specified FeatureTable.
	 *
	 * @param featureTable The feature table from which to get features.
	 */
	public CoreFeatureFenceParameters(CoreFeatureTable featureTable) {
		// A null table is passed to native code as handle 0.
		mHandle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0L);
	}

	/**
	 * Creates geofence parameters using the specified FeatureTable and buffer distance.
	 *
	 * @param featureTable The feature table from which to get features.
	 * @param bufferDistance The buffer distance to apply.
	 */
	public CoreFeatureFenceParameters(CoreFeatureTable featureTable, double bufferDistance) {
		// bufferDistance is passed unchanged; no range check happens on this side.
		mHandle = nativeCreateWithFeatureTableAndBufferDistance(featureTable != null ? featureTable.getHandle() : 0L, bufferDistance);
	}

    /**
     * Gets the area of interest.
	 */
	public CoreGeometry getAreaOfInterest() {
		return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
	}
	/**
	 * @hidden
	 */
	public void setAreaOfInterest(CoreGeometry value) {
		// A null geometry is passed as handle 0.
		nativeSetAreaOfInterest(getHandle(), value != null ? value.getHandle() : 0L);
	}

	/**
	 * The feature table from which to get the features.
	 */
	public CoreFeatureTable getFeatureTable() {
		return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
	}

	/**
	 * An SQL where clause used to construct a subset of features from the table.
	 */
	public String getWhereClause() {
		// Native code returns UTF-8 bytes. A null array yields null rather than an empty clause.
		byte[] value = nativeGetWhereClause(getHandle());
		if (value != null) {
			return new String(value, StandardCharsets.UTF_8);
		}
		return null;
	}
	/**
	 * @hidden
	 */
	public void setWhereClause(String value) {
		// The Java string is passed as is, including null.
		nativeSetWhereClause(getHandle(), value);
	}

	/** @hidden */
	private static native long nativeCreateWithFeatureTable(long feature_table);

	/** @hidden */
	private static native long nativeCreateWithFeatureTableAndBufferDistance(long feature_table, double buffer_distance);

	/** @hidden */
	private static native long nativeGetAreaOfInterest(long handle);

	/** @hidden */
	private static native void nativeSetAreaOfInterest(long handle, long value);

	/** @hidden */
	private static native long nativeGetFeatureTable(long handle);

	/** @hidden */
	private static native byte[] nativeGetWhereClause(long handle);

	/** @hidden */
	private static native void nativeSetWhereClause(long handle, String value);

}
