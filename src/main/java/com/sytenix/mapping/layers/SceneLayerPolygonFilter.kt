package com.sytenix.mapping.layers

import com.sytenix.geometry.Polygon
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSceneLayerPolygonFilter
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines how a 3D scene layer is filtered using a collection of polygons and spatial relationships.
 *
 * @property coreSceneLayerPolygonFilter the CoreSceneLayerPolygonFilter backing this definition
 */
public class SceneLayerPolygonFilter
/**
 * Wraps an existing core filter; the public constructor builds the core filter from polygons and a
 * relationship.
 */
internal constructor(
    internal val coreSceneLayerPolygonFilter: CoreSceneLayerPolygonFilter
) {

    /**
     * Creates a PolygonFilter object with the passed in polygons and spatialRelationship.
     * The [spatialRelationship] property indicates how scene layer features and polygons
     * should be spatially related in order for a feature to be visible.
     */
    public constructor(
        polygons: Iterable<Polygon>,
        spatialRelationship: SceneLayerPolygonFilterSpatialRelationship
    ) : this(CoreSceneLayerPolygonFilter(
        polygons.createCoreVector(CoreElementType.GEOMETRY),
        spatialRelationship.coreSceneLayerPolygonFilterSpatialRelationship)
    )

    /**
     * The list of polygons that define the area in which the scene layer is spatially related.
     */
    private var _polygons: MutableListImpl<Polygon>? = null
    // Built from the core polygons on first read and kept, so later reads return the same list
    // object.
    public val polygons: List<Polygon>
        get() = _polygons ?: coreSceneLayerPolygonFilter.polygons.convertToPublic<Polygon>().also { _polygons = it }


    /**
     * The [SceneLayerPolygonFilterSpatialRelationship] used to determine how features will be filtered.
     */
    public var spatialRelationship: SceneLayerPolygonFilterSpatialRelationship
        get() = SceneLayerPolygonFilterSpatialRelationship.Factory.convertToPublic(coreSceneLayerPolygonFilter.spatialRelationship)
        set(value) {
            // Written straight to the core filter; the getter converts from the core value on
            // every read, so it always reflects this write.
            coreSceneLayerPolygonFilter.spatialRelationship = value.coreSceneLayerPolygonFilterSpatialRelationship
        }


    // Creates wrappers around existing core filters through the internal constructor.
    internal object Factory : WrappingFactory<CoreSceneLayerPolygonFilter, SceneLayerPolygonFilter>(
        ::SceneLayerPolygonFilter
    )

}
