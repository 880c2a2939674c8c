package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMapServiceLayerIdInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *  Describes an ArcGIS map layer or map table and provides access to its  properties
 */
public class MapServiceLayerIdInfo internal constructor(
    internal val coreMapServiceLayerIdInfo: CoreMapServiceLayerIdInfo
) : IdInfo(coreMapServiceLayerIdInfo) {

    /**
     * Returns whether the child is visible by default
     */
    public fun isVisibleByDefault(): Boolean {
        return coreMapServiceLayerIdInfo.defaultVisibility
    }

    /**
     * Returns the maximum scale at which the layer is visible in the service
     */
    public val maxScale: Double?
        get() =
            if (coreMapServiceLayerIdInfo.maxScale.lte(0.0) || coreMapServiceLayerIdInfo.maxScale.isNaN()) {
                // A max scale of zero or below, or NaN, is reported as null rather than being
                // passed through as a number.
                null
            } else {
                coreMapServiceLayerIdInfo.maxScale
            }

    /**
     * Returns the minimum scale at which the layer is visible in the service
     */
    public val minScale: Double?
        get() =
            if (coreMapServiceLayerIdInfo.minScale.lte(0.0) || coreMapServiceLayerIdInfo.minScale.isNaN()) {
                // Same rule as maxScale. For example, a core min scale of 0.0 or NaN yields null,
                // while 5000.0 is returned as is.
                null
            } else {
                coreMapServiceLayerIdInfo.minScale
            }

    /**
     * Returns the service type of the layer (map layer or map table).
     */
    public val serviceType: ArcGISMapServiceSublayerType
        get() = ArcGISMapServiceSublayerType.Factory.convertToPublic(coreMapServiceLayerIdInfo.serviceType)

    /**
     * Returns a list of child layerIds.
     */
    public val sublayerIds: List<Long>
        get() = coreMapServiceLayerIdInfo.sublayerIds.convertToPublic()

    /**
     * Returns the parent layer id
     */
    public val parentLayerId: Long?
        get() = if (coreMapServiceLayerIdInfo.parentLayerId == -1L) {
            // A parent id of -1 becomes null. Any other value is returned unchanged, including 0.
            null
        } else {
            coreMapServiceLayerIdInfo.parentLayerId
        }

    /**
     * Wraps a core layer id info. The nullable getters above apply their rules on each read, so
     * the core values stay unchanged.
     */
    internal object Factory :
        WrappingFactory<CoreMapServiceLayerIdInfo, MapServiceLayerIdInfo>(::MapServiceLayerIdInfo)
}
