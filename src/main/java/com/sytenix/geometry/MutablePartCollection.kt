package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePartCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A mutable collection of mutable parts.
 *
 * @param coreMutablePartCollection the core mutable part collection object
 */
public class MutablePartCollection internal constructor(internal val coreMutablePartCollection: CoreMutablePartCollection) : AbstractMutableList<MutablePart>() {

    /**
     * Creates an empty [MutablePartCollection] with a given [spatialReference].
     *
     * @param spatialReference the [SpatialReference] to apply to the collection of parts.
     */
    public constructor(spatialReference: SpatialReference? = null) : this(CoreMutablePartCollection(spatialReference?.coreSpatialReference)) {
        // Cache the caller's own instance so the getter hands it back instead of converting the
        // core's value; a null argument leaves the cache empty and the getter asks the core.
        this._spatialReference = spatialReference
    }

    /**
     * Creates a collection from an initial collection of mutable parts.
     *
     * If the input collection of mutable parts is empty, you need to provide the expected [spatialReference].
     *
     * @param parts an initial collection to add to
     * @param spatialReference the [SpatialReference] to apply to the collection of parts.
     */
    public constructor(parts: Iterable<MutablePart>, spatialReference: SpatialReference? = null) : this(spatialReference) {
        // AbstractMutableList.addAll calls add(size, part) for each element, so parts are appended
        // through insertPart in iteration order. An empty iterable leaves only the spatial
        // reference passed in.
        addAll(parts)
    }

    /**
     * Null means "not resolved yet", so while the core reports no spatial reference, every read
     * asks the core again.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Get a [SpatialReference] for the [MutablePartCollection].
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreMutablePartCollection.getSpatialReference())
                .also { _spatialReference = it }

    /**
     * Add a new part into the collection at the index [index]. Existing parts
     * starting at [index] are shifted to a larger index.
     *
     * @param index the index where to insert the part, in the range [0, size]
     * @param element the [MutablePart] element to be inserted
     */
    public override fun add(index: Int, element: MutablePart) {
        // Inserting at index == size appends; the range check is left to the core.
        coreMutablePartCollection.insertPart(index.toLong(), element.coreMutablePart)
    }

    /**
     * Remove the part at index [index] from the collection.
     *
     * @param index the index of the part to remove, starting at 0.
     */
    public override fun removeAt(index: Int): MutablePart {
        // Read the part first, because after removePart this index addresses the following part,
        // or none.
        val part = get(index)
        coreMutablePartCollection.removePart(index.toLong())
        return part
    }

    /**
     * Replace the part at index [index] of the collection with a new [MutablePart]
     * and return the part previously stored there.
     *
     * @param index the index of the part to replace
     * @param element the [MutablePart] element to be be set
     */
    public override operator fun set(index: Int, element: MutablePart): MutablePart {
        // Fetched before setPart overwrites the slot, so the replaced part can be returned.
        val part = get(index)
        coreMutablePartCollection.setPart(index.toLong(), element.coreMutablePart)
        return part
    }

    /**
     * Returns a [MutablePart] at [index]. The [index] value is between zero and [size]-1.
     */
    public override operator fun get(index: Int): MutablePart =
        MutablePart.Factory.convertToPublic(coreMutablePartCollection.getPart(index.toLong()))!!

    /**
     * Returns the index of the part if it is contained in this collection, or -1 otherwise.
     *
     * @see MutablePart.equals
     */
    public override fun indexOf(element: MutablePart): Int {
        return coreMutablePartCollection.indexOf(element.coreMutablePart).toInt()
    }

    /**
     * Returns an int value indicating the number of items in the collection.
     */
    public override val size: Int
        get() = coreMutablePartCollection.getSize().toInt()

    /**
     * Returns true if the collection is empty, or false otherwise.
     */
    public override fun isEmpty(): Boolean = coreMutablePartCollection.isEmpty

    /**
     * Removes all items from the collection.
     */
    public override fun clear() {
        // One core call instead of the inherited clear, which would remove the parts one at a
        // time.
        coreMutablePartCollection.removeAll()
    }

    /**
     * Wraps an existing core collection; the spatial reference cache starts empty and is filled
     * from the core on first read.
     */
    internal object Factory : WrappingFactory<CoreMutablePartCollection, MutablePartCollection>(::MutablePartCollection)
}
