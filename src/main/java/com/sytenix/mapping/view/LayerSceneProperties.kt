package com.sytenix.mapping.view

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreLayerSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Scene properties that are allowed to be set for an individual layer.
 *
 * @property altitudeUnit UOM of the [altitudeOffset]. It must be of the type
 * [LinearUnit].
 * @property altitudeOffset Offset we apply to all z elevation values.This is expressed in unit specified by
 * [altitudeUnit].
 * @property surfacePlacement Surface Placement indicator for this layer.
 */
public class LayerSceneProperties internal constructor(
    internal val coreLayerSceneProperties: CoreLayerSceneProperties
) {

    /**
     * Without an argument, layers use DrapedBillboarded placement.
     */
    public constructor(surfacePlacement: SurfacePlacement = SurfacePlacement.DrapedBillboarded) : this(
        CoreLayerSceneProperties(surfacePlacement.coreSurfacePlacement)
    )

    /**
     * Caches the public unit; it stays null until the first read or write of altitudeUnit.
     */
    private var _altitudeUnit: LinearUnit? = null

    /**
     * The altitude offset.
     */
    public var altitudeOffset: Double
        get() = coreLayerSceneProperties.altitudeOffset
        set(value) = run { coreLayerSceneProperties.altitudeOffset = value }

    /**
     * The first read converts the core unit and caches it, and later reads return the cache
     * without asking the core object. The !! throws NullPointerException if the conversion gives
     * null.
     */
    internal var altitudeUnit: LinearUnit
        get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(coreLayerSceneProperties.altitudeUnit)!!.also {
            _altitudeUnit = it
        }
        set(value) {
            // Both the cache and the core object are updated, so the next read returns this same
            // unit.
            _altitudeUnit = value
            coreLayerSceneProperties.altitudeUnit = value.coreLinearUnit
        }

    /**
     * Mapping by which features are drawn on the surface.
     */
    public var surfacePlacement: SurfacePlacement
        get() = SurfacePlacement.Factory.convertToPublic(coreLayerSceneProperties.surfacePlacement)
        set(value) = run { coreLayerSceneProperties.surfacePlacement = value.coreSurfacePlacement }

    internal object Factory :
        WrappingFactory<CoreLayerSceneProperties, LayerSceneProperties>(::LayerSceneProperties)
}
