package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGeoViewType

/**
 * Defines the possible types of GeoView.
 */
public sealed class GeoViewType(
    internal val coreGeoViewType: CoreGeoViewType
) {
    object Factory {
        /**
         * Maps each core value to its public singleton. A core value with no public counterpart
         * throws IllegalArgumentException instead of falling back to Unknown.
         */
        fun convertToPublic(coreGeoViewType: CoreGeoViewType): GeoViewType = when (coreGeoViewType) {
            CoreGeoViewType.MAPVIEW -> MapView
            CoreGeoViewType.SCENEVIEW -> SceneView
            CoreGeoViewType.UNKNOWN -> Unknown
            else -> throw IllegalArgumentException("Could not convert internal CoreGeoViewType enum value to public type.")
        }
    }

    /* A type of GeoView. */
    public object MapView : GeoViewType(CoreGeoViewType.MAPVIEW)

    /* A type of GeoView. */
    public object SceneView : GeoViewType(CoreGeoViewType.SCENEVIEW)

    /* The value is unknown. */
    public object Unknown : GeoViewType(CoreGeoViewType.UNKNOWN)
}
