package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSceneLayerPolygonFilterSpatialRelationship

/**
 * The spatial relationship for a [SceneLayerPolygonFilter] to use when determining
 * if a feature in the layer should be visible.
 */
public sealed class SceneLayerPolygonFilterSpatialRelationship(
    internal val coreSceneLayerPolygonFilterSpatialRelationship: CoreSceneLayerPolygonFilterSpatialRelationship
) {
    /**
     * The geometry of the feature must be within the polygon.
     */
    public object Contains : SceneLayerPolygonFilterSpatialRelationship(CoreSceneLayerPolygonFilterSpatialRelationship.CONTAINS)

    /**
     * The geometry of the feature must not intersect the polygon.
     */
    public object Disjoint : SceneLayerPolygonFilterSpatialRelationship(CoreSceneLayerPolygonFilterSpatialRelationship.DISJOINT)

    internal object Factory {

        /**
         * Converts the internal CoreSceneLayerPolygonFilterSpatialRelationship enum value to public API type.
         */
        fun convertToPublic(
            coreSceneLayerPolygonFilterSpatialRelationship: CoreSceneLayerPolygonFilterSpatialRelationship
        ): SceneLayerPolygonFilterSpatialRelationship {
            // Each core value maps to a singleton object, so results can be compared by identity.
            // Any core value other than CONTAINS or DISJOINT throws IllegalArgumentException
            // instead of falling back to a default.
            return when (coreSceneLayerPolygonFilterSpatialRelationship) {
                CoreSceneLayerPolygonFilterSpatialRelationship.CONTAINS -> Contains
                CoreSceneLayerPolygonFilterSpatialRelationship.DISJOINT -> Disjoint
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreSceneLayerPolygonFilterSpatialRelationship enum value to public type.")
                }
            }
        }
    }
}
