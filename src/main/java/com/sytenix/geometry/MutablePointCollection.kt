package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePointCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a mutable collection of [Point] objects.
 *
 * @param coreMutablePointCollection the [CoreMutablePointCollection] to wrap
 */
public class MutablePointCollection internal constructor(internal val coreMutablePointCollection: CoreMutablePointCollection) : AbstractMutableList<Point>() {

    /**
     * Creates an empty [MutablePointCollection] with a given [spatialReference].
     *
     * @param spatialReference the [SpatialReference] to apply to the collection of points.
     */
    public constructor(spatialReference: SpatialReference? = null) : this(CoreMutablePointCollection(spatialReference?.coreSpatialReference)) {
        // Keep the caller's instance for the getter; a null argument falls back to the core on
        // read.
        this._spatialReference = spatialReference
    }

    /**
     * Creates a collection from an initial collection of points.
     *
     * If the input collection of points is empty, you need to provide the expected [spatialReference].
     *
     * @param points an initial collection to add to
     * @param spatialReference the [SpatialReference] to apply to the collection of points.
     */
    public constructor(points: Iterable<Point>, spatialReference: SpatialReference? = null) : this(spatialReference) {
        // Goes through add(size, point) and insertPoint for each element, so points keep their
        // iteration order. An empty iterable adds nothing, and the spatial reference comes only
        // from the argument.
        addAll(points)
    }

    /**
     * Add all the elements from [points] to this collection.
     */
    public fun add(points: PointCollection) {
        // Copies all points in one core call rather than wrapping and inserting each point.
        coreMutablePointCollection.addPointsFromImmutable(points.coreImmutablePointCollection)
    }

    /**
     * Add all the elements from [points] to this collection.
     */
    public fun add(points: MutablePointCollection) {
        // Bulk append in the core without creating a Point for each element.
        coreMutablePointCollection.addPoints(points.coreMutablePointCollection)
    }

    /**
     * Add a new point defined by its x and y coordinates.
     *
     * @param x x coordinate of the new point
     * @param y y coordinate of the new point
     */
    public fun add(x: Double, y: Double) {
        // Adds by coordinates directly, so no Point object is created.
        coreMutablePointCollection.addPointXY(x, y)
    }

    /**
     * Add a new point defined by its x, y, and z coordinates.
     *
     * @param x x coordinate of the new point
     * @param y y coordinate of the new point
     * @param z z coordinate of the new point
     */
    public fun add(x: Double, y: Double, z: Double) {
        coreMutablePointCollection.addPointXYZ(x, y, z)
    }

    /**
     * Insert a new point defined by its x and y coordinates at [pointIndex].
     *
     * @param pointIndex the index where to insert the point, in the range [0, size]
     * @param x x coordinate of the new point
     * @param y y coordinate of the new point
     */
    public fun add(pointIndex: Int, x: Double, y: Double) {
        // pointIndex == size appends, and existing points from pointIndex onward move up by one.
        coreMutablePointCollection.insertPointXY(pointIndex.toLong(), x, y)
    }

    /**
     * Insert a new point defined by its x, y, and z coordinates at [pointIndex].
     *
     * @param pointIndex the index where to insert the point, in the range [0, size]
     * @param x x coordinate of the new point
     * @param y y coordinate of the new point
     * @param z z coordinate of the new point
     */
    public fun add(pointIndex: Int, x: Double, y: Double, z: Double) {
        coreMutablePointCollection.insertPointXYZ(pointIndex.toLong(), x, y, z)
    }

    /**
     * Null means not resolved yet; a null from the core is asked for again on each read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Get a [SpatialReference] for the [MutablePointCollection].
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreMutablePointCollection.getSpatialReference())
                .also { _spatialReference = it }

    /**
     * Add a new point into the collection at the given index. Existing points
     * starting at [index] are shifted to a larger index.
     *
     * @param index the index where to insert the point, in the range [0, size]
     * @param element the [Point] element to be inserted
     */
    public override fun add(index: Int, element: Point) {
        // Inserting at index == size appends.
        return coreMutablePointCollection.insertPoint(index.toLong(), element.corePoint)
    }

    /**
     * Remove the point at the given index. Existing points after [index]
     * are shifted to a smaller index.
     *
     * @param index the index of the point to remove, starting at 0.
     */
    public override fun removeAt(index: Int): Point {
        // Read before removal; afterwards this index refers to the next point.
        val point = get(index)
        coreMutablePointCollection.removePoint(index.toLong())
        return point
    }

    /**
     * Replace the point at index [index] of the collection with [element]
     * and return the point previously stored there.
     *
     * @param index the index of the point to replace
     * @param element the [Point] element to be be set
     */
    public override operator fun set(index: Int, element: Point): Point {
        // Fetched before setPoint overwrites the slot, so the old point can be returned.
        val point = get(index)
        coreMutablePointCollection.setPoint(index.toLong(), element.corePoint)
        return point
    }

    /**
     * Retrieves a [Point] at the given index. The index must already exist
     * within the coordinate collection.
     *
     * @param index the index of the point to retrieve, starting at zero
     */
    public override operator fun get(index: Int): Point =
        Point.Factory.convertToPublic(coreMutablePointCollection.getPoint(index.toLong()))!!

    /**
     * Returns the index of the point within this collection or `-1` if it
     * cannot be found. See [Point.equals] for the definition of
     * equality used to find points.
     *
     * @param element the [Point] to find
     */
    public override fun indexOf(element: Point): Int {
        return coreMutablePointCollection.indexOf(element.corePoint).toInt()
    }

    /**
     * Returns an int value indicating the number of items in the collection.
     */
    public override val size: Int
        get() = coreMutablePointCollection.getSize().toInt()

    /**
     * Returns true if the collection is empty, or false otherwise.
     */
    public override fun isEmpty(): Boolean = coreMutablePointCollection.isEmpty

    /**
     * Removes all items from the collection.
     */
    public override fun clear() {
        // Single core call instead of the inherited element-by-element removal.
        coreMutablePointCollection.removeAll()
    }

    /**
     * Wraps an existing core collection; the spatial reference is read lazily from it.
     */
    internal object Factory : WrappingFactory<CoreMutablePointCollection, MutablePointCollection>(::MutablePointCollection)
}
