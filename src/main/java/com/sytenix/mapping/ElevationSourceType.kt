package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElevationSourceType

/**
 * An enumeration of elevation source types.
 */
internal sealed class ElevationSourceType(internal val coreElevationSourceType: CoreElevationSourceType) {

    /**
     * The elevation source type is unknown.
     */
    internal object Unknown: ElevationSourceType(CoreElevationSourceType.UNKNOWN)

    /**
     * An [com.sytenix.mapping.ArcGISTiledElevationSource].
     */
    internal object ArcGISTiledElevationSource: ElevationSourceType(CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE)

    /**
     * A [com.sytenix.mapping.RasterElevationSource].
     */
    internal object RasterElevationSource: ElevationSourceType(CoreElevationSourceType.RASTERELEVATIONSOURCE)

    /**
     * Contains static factory methods for [ElevationSourceType].
     */
    internal object Factory {
        /**
         * Converts the internal [coreElevationSourceType] to an [ElevationSourceType]
         */
        fun convertToPublic(coreElevationSourceType: CoreElevationSourceType): ElevationSourceType =
            when (coreElevationSourceType) {
                // Each core value needs its own branch here. A core value without one throws
                // IllegalArgumentException, so objectType throws for it.
                CoreElevationSourceType.UNKNOWN -> Unknown
                CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE -> ArcGISTiledElevationSource
                // Adding a core source type needs a new object, a branch here and a case in
                // ElevationSourceFactory.
                CoreElevationSourceType.RASTERELEVATIONSOURCE -> RasterElevationSource
                else -> throw IllegalArgumentException("Could not convert internal CoreElevationSourceType enum value to public type.")
            }
    }
}
