package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegment

/**
 * A segment is a section of a line or curve and contains its own geometric properties.
 */
public sealed class Segment(
    internal val coreSegment: CoreSegment
) {

    /**
     * This cache is filled by the first endPoint read. The isInitialized check prevents an
     * UninitializedPropertyAccessException.
     */
    internal lateinit var _endPoint: Point

    /**
     * Gets the point that defines the end of the segment.
     */
    public val endPoint: Point
        get() {
            if (!::_endPoint.isInitialized) {
                _endPoint = Point.Factory.convertToPublic(coreSegment.endPoint)!!
            }
            return _endPoint
        }

    /**
     * When true, the segment is a closing segment. Determines whether the end point of this segment
     * is equal to the start point of the first segment in this ring.
     */
    public val isClosed: Boolean
        get() = coreSegment.isClosed

    /**
     * When true, this is a curve. When false, this is a line.
     */
    public val isCurve: Boolean
        get() = coreSegment.isCurve

    /**
     * Gets the implementation type of this object.
     */
    internal val objectType: SegmentType
        get() = SegmentType.Factory.convertToPublic(coreSegment.objectType)

    /**
     * A null spatial reference is never cached, because the elvis operator falls through on null.
     * Each read then queries the core again.
     */
    internal var _spatialReference: SpatialReference? = null

    /**
     * Gets the spatial reference for this segment.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreSegment.spatialReference)
            .also { _spatialReference = it }

    /**
     * This cache is filled lazily by the first startPoint read and reused on later reads.
     */
    internal lateinit var _startPoint: Point

    /**
     * Gets the point that defines the start of the segment.
     */
    public val startPoint: Point
        get() {
            if (!::_startPoint.isInitialized) {
                _startPoint = Point.Factory.convertToPublic(coreSegment.startPoint)!!
            }
            return _startPoint
        }

    /**
     * Equality is delegated to the core segments, so two wrappers are equal when their core
     * objects compare equal.
     */
    public override fun equals(other: Any?): Boolean =
        other != null && other is Segment && coreSegment == other.coreSegment

    /**
     * The core hash is narrowed with toInt.
     */
    public override fun hashCode(): Int = coreSegment.hash.toInt()

    public object Factory : SegmentFactory()
}
