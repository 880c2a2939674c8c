package com.sytenix.mapping

import com.sytenix.internal.jni.CoreMapSourceType

/**
 * The type providing constants for map item types.
 */
public sealed class MapSourceType(internal val coreMapSourceType: CoreMapSourceType) {
    /**
     * Represents a web map.
     */
    public object Webmap : MapSourceType(CoreMapSourceType.WEBMAP)

    /**
     * Represents a mobile map package.
     */
    public object MobileMapPackage : MapSourceType(CoreMapSourceType.MOBILEMAPPACKAGE)

    internal object Factory {
        /**
         * Only WEBMAP and MOBILEMAPPACKAGE convert. Any other core value throws
         * IllegalArgumentException rather than returning a default.
         */
        fun convertToPublic(coreMapSourceType: CoreMapSourceType): MapSourceType =
            when (coreMapSourceType) {
                CoreMapSourceType.WEBMAP -> Webmap
                CoreMapSourceType.MOBILEMAPPACKAGE -> MobileMapPackage
                else -> throw IllegalArgumentException("Could not convert internal CoreMapSourceType enum value to public type.")
            }
    }
}
