package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePointCollection
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.collections.AbstractList

/**
 * An immutable collection of [Point] geometries, exposed as a read-only [List].
 */
public class PointCollection internal constructor(
    internal val coreImmutablePointCollection: CoreImmutablePointCollection
) : AbstractList<Point>() {

    internal object Factory :
        WrappingFactory<CoreImmutablePointCollection, PointCollection>(::PointCollection)

    /**
     * A null value means not read yet. If the core spatial reference converts to null, the lookup
     * is repeated on every read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Gets the spatial reference of the PointCollection.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: run {
            // Converts once and stores the wrapper, so later reads return the same object.
            SpatialReference.Factory.convertToPublic(coreImmutablePointCollection.spatialReference)
                .also { _spatialReference = it }
        }

    /** Returns the size of this PointCollection. */
    override val size: Int
        get() = coreImmutablePointCollection.size.toInt()

    /**
     * Returns the index of [element] within this PointCollection, or -1 if it's not found.
     *
     * @param element The element to locate.
     * @return the index of element or -1 if it cannot be found.
     */
    override fun indexOf(element: Point): Int {
        // The core index is narrowed with toInt, as size is. A result of -1 means the element is
        // not found.
        return coreImmutablePointCollection.indexOf(element.corePoint).toInt()
    }

    /**
     * Get a point at the [index].
     *
     * @param index at which to return the point.
     * @return the point.
     */
    override fun get(index: Int): Point {
        // The index goes to the core collection unchanged. !! turns a null conversion into a
        // NullPointerException.
        return Point.Factory.convertToPublic(coreImmutablePointCollection.getPoint(index.toLong()))!!
    }

    /**
     * Returns true if this PointCollection is empty, otherwise false.
     */
    override fun isEmpty(): Boolean {
        // Asks the core collection directly rather than checking whether size is 0.
        return coreImmutablePointCollection.isEmpty
    }
}
