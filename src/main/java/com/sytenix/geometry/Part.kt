package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An immutable part of a geometry, exposed as a list of [Segment] objects.
 */
public class Part internal constructor(internal val coreImmutablePart: CoreImmutablePart) : AbstractList<Segment>() {

    /**
     * Returns an int value indicating the number of items in the collection.
     */
    public override val size: Int
        get() = coreImmutablePart.getSegmentCount().toInt()

    /**
     * Returns an iterable object that traverses the points in this part.
     */
    public val points: Iterable<Point> = object : AbstractList<Point>() {

        // Counts points, not segments: the enclosing list's size is segmentCount, so the two views
        // can differ in length.
        public override val size: Int
            get() = this@Part.pointCount

        // A live view over the core part; each access converts a point through getPoint rather
        // than reading a stored copy.
        public override fun get(index: Int): Point = getPoint(index)
    }

    /**
     * Returns true if the part is empty, or false otherwise.
     */
    public override fun isEmpty(): Boolean = coreImmutablePart.isEmpty

    /**
     * Returns a Segment at the given [index]. The index must already exist within the Part collection.
     *
     * @param index zero-based index of the segment to retrieve.
     */
    public override operator fun get(index: Int): Segment {
        // The non-null assertion throws NullPointerException if the core returns no segment.
        return Segment.Factory.convertToPublic(coreImmutablePart.getSegment(index.toLong()))!!
    }

    /**
     * Converted once and reused; a null result is not cached, so it is asked for again.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * SpatialReference describing the coordinate system and the precision of the coordinates.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreImmutablePart.getSpatialReference())
                .also { _spatialReference = it }

    /**
     * Cached after the first non-null conversion, which this part never changes.
     */
    private var _endPoint: Point? = null

    /**
     * EndPoint of a Part.
     */
    public val endPoint: Point?
        get() = _endPoint
            ?: Point.Factory.convertToPublic(coreImmutablePart.getEndPoint())
                .also { _endPoint = it }

    /**
     * Cached the same way as endPoint.
     */
    private var _startPoint: Point? = null

    /**
     * Start point of a part.
     */
    public val startPoint: Point?
        get() = _startPoint
            ?: Point.Factory.convertToPublic(coreImmutablePart.getStartPoint())
                .also { _startPoint = it }

    /**
     * Represents whether a part has any segments with circular arcs.
     */
    public val hasCurves: Boolean
        get() = coreImmutablePart.getHasCurves()

    /**
     * Gets the index of the point from which the Segment with the given index begins.
     *
     * The following code snippet is used to retrieve all the segments that
     * comprise a single part:
     *
     * ```
     * // For a single part, get all of the Segments.
     * fun getSegmentsInPart(part: Part): List<Segment> {
     *     val segmentList = mutableListOf<Segment>()
     *     for (segmentIndex in 0 until part.size) {
     *         val startPointIndex: Int = part.getStartPointIndexFromSegmentIndex(segmentIndex)
     *         val endPointIndex: Int = part.getEndPointIndexFromSegmentIndex(segmentIndex)
     *         // If the Segment is a part of the polyline, it will start and end with valid
     *         // indexes.
     *         if(startPointIndex == -1 || endPointIndex == -1) {
     *             throw Exception("Invalid input")
     *         }
     *         else {
     *             val segmentIndexCandidate =
     *                   part.getSegmentIndexFromStartPointIndex(startPointIndex)
     *             // if the output Segment index is the same as the input,
     *             // then it is a valid getSegmentIndexFromStartPointIndex
     *             if (segmentIndexCandidate == segmentIndex) {
     *                 segmentList.add(part[segmentIndex])
     *             }
     *         }
     *     }
     *     return segmentList
     * }
     * ```
     *
     * @param segmentIndex the index of the segment.
     *
     * @return the index of the point at which the segment starts, or -1 in case of failure. Returns -1 if the index doesn't exist.
     */
    public fun getStartPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        // Only IndexOutOfBoundsException becomes -1; any other exception from the core propagates.
        return try {
            coreImmutablePart.getStartPointIndexFromSegmentIndex(segmentIndex.toLong())
                .toInt()
        }
        catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * Gets the index of the point at which the Segment with the given index ends.
     *
     * The following code snippet is used to retrieve all the segments that
     * comprise a single part:
     *
     * ```
     * // For a single part, get all of the Segments.
     * fun getSegmentsInPart(part: Part): List<Segment> {
     *     val segmentList = mutableListOf<Segment>()
     *     for (segmentIndex in 0 until part.size) {
     *         val startPointIndex: Int = part.getStartPointIndexFromSegmentIndex(segmentIndex)
     *         val endPointIndex: Int = part.getEndPointIndexFromSegmentIndex(segmentIndex)
     *         // If the index is a part of the polyline, it will start and end with
     *         // valid indexes.
     *         if (startPointIndex == -1 || endPointIndex == -1) {
     *             throw Exception("Invalid indices")
     *         }
     *         else {
     *               val segmentIndexCandidate =
     *                   part.getSegmentIndexFromEndPointIndex(endPointIndex)
     *               // If the output segment index is the same as the input,
     *               // then it is a valid getSegmentIndexFromEndPointIndex.
     *               if (segmentIndexCandidate == segmentIndex) {
     *                   segmentList.add(part[segmentIndex])
     *               }
     *         }
     *     }
     *     return segmentList
     * }
     * ```
     *
     * @param segmentIndex the index of the segment.
     *
     * @return the index of the point at which the segment ends, or -1 if the index doesn't exist.
     */
    public fun getEndPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        // Out-of-range segment index maps to -1, as in getStartPointIndexFromSegmentIndex.
        return try {
            coreImmutablePart.getEndPointIndexFromSegmentIndex(segmentIndex.toLong())
                .toInt()
        }
        catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * Gets the index of the segment that starts with the point of the given index.
     * Returns -1 if the index doesn't exist.
     *
     * The following code snippet is used to retrieve all the segments that comprise
     * the first part:
     *
     * ```
     * // Get all of the Segments for a single part.
     * fun getSegmentsInPart(polyline: Polyline): List<Segment> {
     *     val segmentList = mutableListOf<Segment>()
     *     val partIndex = 0
     *     val part = polyline.parts[partIndex]
     *     for (pointIndex in 0 until part.pointCount) {
     *         val segmentIndex = part.getSegmentIndexFromStartPointIndex(pointIndex)
     *         if (segmentIndex != -1) {
     *             segmentList.add(part[segmentIndex])
     *         }
     *     }
     *     return segmentList
     * }
     * ```
     *
     * @param pointIndex the point index.
     *
     * @return the Segment index.
     */
    public fun getSegmentIndexFromStartPointIndex(pointIndex: Int): Int {
        // A point index outside the part gives -1 instead of throwing.
        return try {
            coreImmutablePart.getSegmentIndexFromStartPointIndex(pointIndex.toLong()).toInt()
        }
        catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * Gets the index of the segment that ends with the point of the given index.
     * Returns -1 if the index doesn't exist.
     *
     * The following code snippet is used to retrieve all the segments that comprise
     * the first part:
     *
     * ```
     * // Get all of the Segments for a single part.
     * fun getSegmentsInPart(polyline: Polyline): List<Segment> {
     *     val segmentList = mutableListOf<Segment>()
     *     val partIndex = 0
     *     val part = polyline.parts[partIndex]
     *
     *     for (pointIndex in 0 until part.pointCount) {
     *         val segmentIndex = part.getSegmentIndexFromEndPointIndex(pointIndex)
     *         if (segmentIndex != -1) {
     *             segmentList.add(part[segmentIndex])
     *         }
     *     }
     *     return segmentList
     * }
     * ```
     *
     * @param pointIndex the point index.
     *
     * @return the Segment index.
     */
    public fun getSegmentIndexFromEndPointIndex(pointIndex: Int): Int {
        // Same -1 mapping for an out-of-range point index.
        return try {
            coreImmutablePart.getSegmentIndexFromEndPointIndex(pointIndex.toLong())
                .toInt()
        }
        catch (e: IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * Gets the point of the given index.
     *
     * @param pointIndex a valid point index.
     *
     * @return the point.
     */
    public fun getPoint(pointIndex: Int): Point {
        // Out-of-range handling is left to the core; a null result fails the non-null assertion.
        return Point.Factory.convertToPublic(coreImmutablePart.getPoint(pointIndex.toLong()))!!
    }

    /**
     * Returns the number of points of the Part.
     */
    public val pointCount: Int
        get() = coreImmutablePart.getPointCount().toInt()

    /**
     * Returns the number of segments of the Part.
     */
    public val segmentCount: Int
        get() = coreImmutablePart.getSegmentCount().toInt()

    /**
     * Creates Part wrappers around core parts for the collections and for Part.Factory users.
     */
    internal object Factory : WrappingFactory<CoreImmutablePart, Part>(::Part)
}
