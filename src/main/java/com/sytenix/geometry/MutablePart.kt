package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePart
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.collections.AbstractList
import kotlin.collections.AbstractMutableList

/**
 * A group of [Point]s and/or [Curve]s, where each successive [Curve]'s start
 * [Point] is equal to the previous [Curve]'s end [Point].
 *
 * You can iterate over a [MutablePart]'s [Point]s and [Segment]s as shown below.
 *
 * ```
 * // Creating a MutablePart
 *  val mutablePart = MutablePart()
 *
 *  // Adding points to the MutablePart
 *  mutablePart.addPoints(listOf(Point(0.0, 0.0), Point(3.0, 3.0)))
 * ```
 */
public class MutablePart internal constructor(coreMutablePart: CoreMutablePart) : AbstractMutableList<Segment>() {
    internal val coreMutablePart: CoreMutablePart = coreMutablePart

    /**
     * This cache is only written when the conversion returns non-null. The `?:` in the getter
     * means a null result is not kept and is fetched again on the next read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * A iterable collection for [Point]s contained in the [MutablePart].
     */
    public val points: Iterable<Point> = object : AbstractList<Point>() {
        // This view is live: size and elements are read through to the part on every access, with
        // no copy.
        override val size: Int get() = this@MutablePart.pointCount

        override fun get(index: Int): Point = this@MutablePart.getPoint(index)
    }

    /**
     * The [Point] which is the end [Point] of the final [Segment] in
     * the [MutablePart]. Returns null if the [MutablePart] is empty.
     */
    public val endPoint: Point?
        get() = Point.Factory.convertToPublic(coreMutablePart.endPoint)

    /**
     * Indicates if the [MutablePart] contains any [Curve] geometry [Segment]s.
     */
    public val hasCurves: Boolean
        get() = coreMutablePart.hasCurves

    /**
     * A public property whose value is the [com.sytenix.geometry.SpatialReference] of the [MutablePart].
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreMutablePart.spatialReference).also { _spatialReference = it }

    /**
     * The [Point] which is the start [Point] of the first [Segment] in
     * the [MutablePart]. Returns null if the [MutablePart] is empty.
     */
    public val startPoint: Point?
        get() = Point.Factory.convertToPublic(coreMutablePart.startPoint)

    /**
     * The number of [Point]s that the [MutablePart] contains.
     */
    public val pointCount: Int
        get() = coreMutablePart.pointCount.toInt()

    /**
     * The number of [Segment]s that the [MutablePart] contains.
     */
    public val segmentCount: Int
        get() = coreMutablePart.segmentCount.toInt()

    /**
     * As a List this type indexes segments, not points. Use pointCount and getPoint for points.
     */
    override val size: Int
        get() = segmentCount

    /**
     * Creates a [MutablePart]
     *
     * @param spatialReference the spatial reference to be used for this part. If
     * null, the spatial reference will be determined by the first [Segment]s added to the part.
     */
    public constructor(spatialReference: SpatialReference? = null) : this(
        with(CoreMutablePart(spatialReference?.coreSpatialReference)) {
            // `with` returns its receiver unchanged, so the new core part is passed on as is.
            this
        }
    ) {
        // Seed the cache with the given reference so the getter can skip converting from the core
        // object.
        _spatialReference = spatialReference
    }

    /**
     * Companion object which contains functions for creating a new [MutablePart] from [Point]s
     * or [Segment]s
     */
    public companion object {
        public fun createWithPoints(
            points: Iterable<Point>,
            spatialReference: SpatialReference? = null
        ): MutablePart {
            // With no argument, the spatial reference comes from the first point. An empty
            // iterable gives null.
            val spatialRef = spatialReference ?: points.firstOrNull()?.spatialReference
            return MutablePart(spatialRef).apply {
                points.forEach { addPoint(it)  }
            }
        }

        public fun createWithSegments(
            segments: Iterable<Segment>,
            spatialReference: SpatialReference? = null
        ): MutablePart {
            // With no argument, the spatial reference comes from the first segment. An empty
            // iterable gives null.
            val spatialRef = spatialReference ?: segments.firstOrNull()?.spatialReference
            return MutablePart(spatialRef).apply {
                segments.forEach { add(it)  }
            }
        }
    }

    /**
     * Adds a [Point] with the given coordinates to the end of the [MutablePart].
     */
    public fun addPoint(x: Double, y: Double) {
        coreMutablePart.addPointXY(x, y)
    }

    /**
     * Adds a [Point] with the given coordinates to the end of the [MutablePart].
     */
    public fun addPoint(x: Double, y: Double, z: Double) {
        coreMutablePart.addPointXYZ(x, y, z)
    }

    /**
     * Adds a [Point] to the end of the [MutablePart].
     */
    public fun addPoint(point: Point) {
        coreMutablePart.addPoint(point.corePoint)
    }

    /**
     * Returns an index of the end point of the [Segment] from the [segmentIndex]
     */
    public fun getEndPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        // An out-of-range index returns -1 instead of throwing. The Int is widened to Long for the
        // core call and the result is narrowed back.
        return try{
            coreMutablePart.getEndPointIndexFromSegmentIndex(segmentIndex.toLong()).toInt()
        }catch (e: IndexOutOfBoundsException){
            -1
        }
    }

    /**
     * Gets the [Point] located at a given position.
     */
    public fun getPoint(pointIndex: Int): Point {
        // The `!!` assumes the core call never returns null for an index it accepts.
        return Point.Factory.convertToPublic(coreMutablePart.getPoint(pointIndex.toLong()))!!
    }

    /**
     * Returns an index of the [Segment] whose end point is at [pointIndex]
     */
    public fun getSegmentIndexFromEndPointIndex(pointIndex: Int): Int {
        // An out-of-range point index returns -1 instead of throwing.
        return try {
            coreMutablePart.getSegmentIndexFromEndPointIndex(pointIndex.toLong()).toInt()
        }catch (e : IndexOutOfBoundsException){
            -1
        }
    }

    /**
     * Returns an index of the [Segment] whose start point is at [pointIndex]
     */
    public fun getSegmentIndexFromStartPointIndex(pointIndex: Int): Int {
        // An out-of-range point index returns -1 instead of throwing.
        return try{
            coreMutablePart.getSegmentIndexFromStartPointIndex(pointIndex.toLong()).toInt()
        }catch (e: IndexOutOfBoundsException){
            -1
        }
    }

    /**
     * Returns an index of the start point of the [Segment] from the [Segment] index.
     */
    public fun getStartPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        // An out-of-range segment index returns -1 instead of throwing.
        return try {
            coreMutablePart.getStartPointIndexFromSegmentIndex(segmentIndex.toLong()).toInt()
        }catch (e: IndexOutOfBoundsException){
            -1
        }
    }

    /**
     * Adds a [Point] at the given [Point] [pointIndex]
     */
    public fun addPoint(pointIndex: Int, x : Double, y : Double ) {
        coreMutablePart.insertPointXY(pointIndex.toLong(), x, y)
    }

    /**
     * Adds a [Point] at the given [Point] [pointIndex].
     */
    public fun addPoint(pointIndex: Int, x : Double, y : Double, z: Double) {
        coreMutablePart.insertPointXYZ(pointIndex.toLong(), x, y, z)
    }

    /**
     * Adds a [Point] at the given [Point] [pointIndex].
     */
    public fun addPoint(pointIndex: Int, point: Point) {
        coreMutablePart.insertPoint(pointIndex.toLong(), point.corePoint)
    }

    /**
     * Adds a collection of [Point]s at the given starting [Point] [startIndex].
     */
    public fun addPoints(startIndex: Int, points: Iterable<Point>) {
        // Each point goes in at startIndex + index, so the input order is kept. For example,
        // startIndex 2 with [a, b] puts a at 2 and b at 3, and shifts the old point at 2 to 4.
        points.forEachIndexed { index, point ->
            addPoint(startIndex + index, point)
        }
    }

    /**
     * Adds a collection of [Point]s to the end of the [MutablePart].
     */
    public fun addPoints(points: Iterable<Point>) {
        // Appending is an insert at pointCount, the index one past the last point.
        addPoints(pointCount, points)
    }

    /**
     * Removes a [Point] from a given position and returns the removed [Point].
     */
    public fun removePoint(pointIndex: Int): Point {
        // Read the point before removing it. After removal the index names the next point or is
        // out of range.
        return getPoint(pointIndex).also { coreMutablePart.removePoint(pointIndex.toLong()) }
    }

    /**
     * Sets a [Point] for a given position and returns the [Point] which was overwritten
     */
    public fun setPoint(pointIndex: Int, point: Point): Point {
        // Fetch the old point before overwriting it, so the previous value can be returned.
        return getPoint(pointIndex).also {coreMutablePart.setPoint(pointIndex.toLong(), point.corePoint)}
    }

    /**
     * The inherited add(element) calls add(size, element). Because size is the segment count, that
     * appends, which createWithSegments relies on.
     */
    override fun add(index: Int, element: Segment) {
        coreMutablePart.insertSegment(index.toLong(), element.coreSegment)
    }

    override fun removeAt(index: Int): Segment {
        // Fetch the segment before removal so it can be returned. Afterwards the index refers to a
        // different segment.
        return get(index).also { coreMutablePart.removeSegment(index.toLong()) }
    }

    override fun set(index: Int, element: Segment): Segment {
        // Fetch the segment before replacing it, so the overwritten one is returned.
        return get(index).also { coreMutablePart.setSegment(index.toLong(), element.coreSegment) }
    }

    override fun isEmpty(): Boolean {
        return coreMutablePart.isEmpty
    }

    override operator fun get(index: Int): Segment {
        return Segment.Factory.convertToPublic(coreMutablePart.getSegment(index.toLong()))!!
    }

    override fun clear() {
        // Clearing goes through the core removeAll rather than removing segments one by one.
        coreMutablePart.removeAll()
    }

    /**
     * Factory for [MutablePart].
     */
    internal object Factory : WrappingFactory<CoreMutablePart, MutablePart>(::MutablePart)
}
