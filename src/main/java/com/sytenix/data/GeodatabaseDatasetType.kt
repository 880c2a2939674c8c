/*
 * Pairs each native geodatabase dataset type with one public singleton object that keeps the core
 * value. Factory maps a core value back to its object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreGeodatabaseDatasetType

/**
 * These values represent the types of data in the geodatabase container.
 */
public sealed class GeodatabaseDatasetType(
    internal val coreGeodatabaseDatasetType: CoreGeodatabaseDatasetType
) {
    public object Factory {
        /**
         * Only UNKNOWN and TRANSPORTATIONNETWORKDATASET are mapped. Any other core value throws
         * IllegalArgumentException instead of falling back to Unknown, so each new core value
         * needs its own object and its own branch here.
         */
        public fun convertToPublic(
            coreGeodatabaseDatasetType: CoreGeodatabaseDatasetType
        ): GeodatabaseDatasetType =
            when (coreGeodatabaseDatasetType) {
                CoreGeodatabaseDatasetType.UNKNOWN -> Unknown
                CoreGeodatabaseDatasetType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset
                else -> throw IllegalArgumentException("Could not convert internal CoreGeodatabaseDatasetType enum value to public type.")
            }
    }

    /**
     * Transportation network feature dataset.
     */
    public object TransportationNetworkDataset : GeodatabaseDatasetType(
        coreGeodatabaseDatasetType = CoreGeodatabaseDatasetType.TRANSPORTATIONNETWORKDATASET
    )

    /**
     * The value of type is unknown.
     */
    public object Unknown : GeodatabaseDatasetType(
        coreGeodatabaseDatasetType = CoreGeodatabaseDatasetType.UNKNOWN
    )
}
