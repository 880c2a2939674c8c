package com.sytenix.data

import com.sytenix.internal.jni.CoreSpatialRelationship

/**
 * The private constructor limits instances to the nested objects below, each holding one core
 * value. Factory.convertToPublic maps those values back, so the two lists must stay in step.
 */
public sealed class SpatialRelationship private constructor(internal val coreSpatialRelationship: CoreSpatialRelationship){

    /**
     * An unknown spatial relationship or other error.
     */
    object Unknown : SpatialRelationship(CoreSpatialRelationship.UNKNOWN)

    /**
     * The returned features' geometries would be related according to
     * the Intersects Spatial Relationship assessment rules for the
     * interpreters of each of the returned document types.
     */

    object Relate : SpatialRelationship(CoreSpatialRelationship.RELATE)

    /**
     * The returned features must be equal to the source geometry. Note
     * that this test should take segment order and direction into
     * consideration, which are stricter rules of equality than equivalency
     * (i.e. within, contains and overlaps are all false, too).
     */
    object Equals : SpatialRelationship(CoreSpatialRelationship.EQUALS)

    /**
     * The returned features must not touch the source geometry. Returned
     * geometries may interact but must not share interior or boundary
     * points.
     */
    object Disjoint : SpatialRelationship(CoreSpatialRelationship.DISJOINT)

    /**
     * The returned features that overlap, cross, touch, or are within the
     * source geometry will be returned by the query.
     */
    object Intersects : SpatialRelationship(CoreSpatialRelationship.INTERSECTS)

    /**
     * The returned features must touch the source geometry. Features that
     * are completely within the source geometry will not be returned. At
     * least one point on the returned features must occur within the
     * source.
     */
    object Touches : SpatialRelationship(CoreSpatialRelationship.TOUCHES)

    /**
     * The returned features must cross the source geometry
     * (linestring-linestring, linestring-area overlaps are allowed.)
     */
    object Crosses : SpatialRelationship(CoreSpatialRelationship.CROSSES)

    /**
     *The source geometry must be within the returned source. Note that
     * this is different from DE-9IM Within.
     */
    object Within : SpatialRelationship(CoreSpatialRelationship.WITHIN)

    /**
     * The source geometry must be contained within the returned source.
     * Note that this is different from DE-9IM Contains.
     */
    object Contains : SpatialRelationship(CoreSpatialRelationship.CONTAINS)

    /**
     * The returned features overlap the source geometry and are of the
     * same dimension, but are clearly not reflexive, symmetric, or
     * transitive (e.g. Polygon 1 overlaps Polygon 3, but does not equal
     * Polygon 1 and also does not contain Polygon 3, so is not equivalent
     * to Polygon 1.) For lines, overlap means that only one segment (or
     * part of a segment) is along the same error envelope -- that is,
     * within error radius -- of the other line.
     */
    object Overlaps : SpatialRelationship(CoreSpatialRelationship.OVERLAPS)

    /**
     * The returned features overlap the source geometry's envelope and
     * are of the same dimension, but are clearly not reflexive, symmetric,
     * or transitive (e.g. Envelope 1 contains Geometry 3, but does not
     * equal or contain Envelope 1) For lines, the Envelopes intersect all
     * of the line's segments or parts of segments are along the same error
     * envelope -- that is, within error radius -- of the other line.
     */
    object EnvelopeIntersects : SpatialRelationship(CoreSpatialRelationship.ENVELOPEINTERSECTS)

    /**
     * The returned sources' envelopes overlap the source geometry or
     * contains the source geometry's envelope. For lines, the Envelopes
     * intersect all of the line's segments or parts of segments are along
     * the same error envelope -- that is, within error radius -- of the
     * other line.
     */
    object IndexIntersects : SpatialRelationship(CoreSpatialRelationship.INDEXINTERSECTS)

    /**
     * Converts values coming back from the core layer into the public objects.
     */
    internal object Factory {
        fun convertToPublic(coreSpatialRelationship: CoreSpatialRelationship) : SpatialRelationship {
            // Each branch returns the singleton object, so equality and `is` checks on results
            // hold across calls. The pairs mirror the constructor arguments above; a branch
            // pointing at a different object would break a round trip through
            // coreSpatialRelationship.
            return when (coreSpatialRelationship) {
                // UNKNOWN has its own object, so it maps normally instead of reaching the else
                // branch.
                CoreSpatialRelationship.UNKNOWN -> SpatialRelationship.Unknown
                CoreSpatialRelationship.RELATE -> SpatialRelationship.Relate
                CoreSpatialRelationship.EQUALS -> SpatialRelationship.Equals
                CoreSpatialRelationship.DISJOINT -> SpatialRelationship.Disjoint
                CoreSpatialRelationship.INTERSECTS -> SpatialRelationship.Intersects
                CoreSpatialRelationship.TOUCHES -> SpatialRelationship.Touches
                CoreSpatialRelationship.CROSSES -> SpatialRelationship.Crosses
                CoreSpatialRelationship.WITHIN -> SpatialRelationship.Within
                CoreSpatialRelationship.CONTAINS -> SpatialRelationship.Contains
                CoreSpatialRelationship.OVERLAPS -> SpatialRelationship.Overlaps
                CoreSpatialRelationship.ENVELOPEINTERSECTS -> SpatialRelationship.EnvelopeIntersects
                CoreSpatialRelationship.INDEXINTERSECTS -> SpatialRelationship.IndexIntersects
                else -> {
                    // A core value with no branch above lands here and throws
                    // IllegalArgumentException rather than mapping to Unknown. Adding a core value
                    // needs both a new object and a new branch.
                    throw IllegalArgumentException("Could not convert internal CoreSpatialRelationship enum value to public type.")}
            }
        }
    }
}
