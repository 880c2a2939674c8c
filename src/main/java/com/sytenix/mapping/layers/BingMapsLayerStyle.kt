package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayerStyle

/** **Bing Maps for Enterprise** is deprecated and will be retired.
 *
 * Bing Maps basemap styles for _BingMapsLayer_.
 */
@Deprecated("since 200.8.0. Bing Maps for Enterprise is deprecated and will be retired.", )
public sealed class BingMapsLayerStyle(internal val coreBingMapsLayerStyle: CoreBingMapsLayerStyle) {

    /**
     * The aerial imagery without labels.
     */
    public object Aerial : BingMapsLayerStyle(CoreBingMapsLayerStyle.AERIAL)

    /**
     * Aerial imagery with a labeling overlay.
     */
    public object Hybrid : BingMapsLayerStyle(CoreBingMapsLayerStyle.HYBRID)

    /**
     * The standard road map imagery.
     */
    public object Road : BingMapsLayerStyle(CoreBingMapsLayerStyle.ROAD)

    /**
     * Maps core enum values onto the singleton style objects.
     */
    public object Factory {

        public fun convertToPublic(coreBingMapsLayerStyle: CoreBingMapsLayerStyle): BingMapsLayerStyle =
            when (coreBingMapsLayerStyle) {
                // UNKNOWN has no public counterpart, so conversion throws instead of returning
                // null. BingMapsLayer.style therefore throws in this case.
                CoreBingMapsLayerStyle.UNKNOWN -> throw IllegalArgumentException(
                    "Could not convert internal BingMapsLayerStyle value to public type."
                )

                // Each style is a singleton object, so converted values can be compared by
                // identity.
                CoreBingMapsLayerStyle.AERIAL -> Aerial
                CoreBingMapsLayerStyle.HYBRID -> Hybrid
                CoreBingMapsLayerStyle.ROAD -> Road
                else -> throw IllegalArgumentException("Could not convert internal CoreBingMapsLayerStyle enum value to public type.")
            }
    }
}
