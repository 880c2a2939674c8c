package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorPositioningDataOrigin
import com.sytenix.internal.jni.CoreIndoorPositioningDefinition

/**
 * The source of the indoor positioning data.
 */
public sealed class IndoorPositioningDataOrigin(internal val coreIndoorPositioningDataOrigin: CoreIndoorPositioningDataOrigin) {
    /**
     * The positioning data comes from the service geodatabase at [url].
     */
    public data class ServiceGeodatabase(val url: String) :
        IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.SERVICEGEODATABASE)

    /**
     * The geodatabase is used as the data origin.
     */
    public object Geodatabase :
        IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.GEODATABASE)

    /**
     * The positioning tables are defined by the [tableInfo].
     */
    public data class PositioningTable(val tableInfo: IndoorPositioningTableInfo?) :
        IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.POSITIONINGTABLE)

    /**
     * Defines the factory methods for converting the internal core type to
     * [IndoorPositioningDataOrigin].
     */
    internal object Factory {
        /**
         * Converts a [CoreIndoorPositioningDataOrigin] to a [IndoorPositioningDataOrigin].
         *
         * @param coreIndoorPositioningDataOrigin The [CoreIndoorPositioningDataOrigin] to convert.
         * @param coreIndoorPositioningDefinition The [CoreIndoorPositioningDefinition] that provides
         * additional details for constructing the [IndoorPositioningDataOrigin].
         * @return The [IndoorPositioningDataOrigin].
         */
        fun convertToPublic(
            coreIndoorPositioningDataOrigin: CoreIndoorPositioningDataOrigin,
            coreIndoorPositioningDefinition: CoreIndoorPositioningDefinition
        ): IndoorPositioningDataOrigin {
            // The origin value only selects the subtype. The data-carrying cases read their
            // details from the definition, which must describe the same origin.
            return when (coreIndoorPositioningDataOrigin) {
                CoreIndoorPositioningDataOrigin.GEODATABASE -> {
                    // The data-free singleton, so nothing is read from the definition here.
                    Geodatabase
                }
                CoreIndoorPositioningDataOrigin.POSITIONINGTABLE -> {
                    // Only this case reads positioningTableInfo, and PositioningTable accepts a
                    // null table info.
                    val indoorPositioningTableInfo =
                        IndoorPositioningTableInfo.Factory.convertToPublic(coreIndoorPositioningDefinition.positioningTableInfo)
                    PositioningTable(indoorPositioningTableInfo)
                }
                CoreIndoorPositioningDataOrigin.SERVICEGEODATABASE -> {
                    // Only this case reads the service URL. The other cases ignore it even if the
                    // definition has one.
                    val serviceGeodatabaseURL = coreIndoorPositioningDefinition.serviceGeodatabaseURL
                    ServiceGeodatabase(serviceGeodatabaseURL)
                }
            }
        }
    }
}
