package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePartCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * List providing read-only access to [Part].
 *
 * @param coreImmutablePartCollection the [CoreImmutablePartCollection] object
 */
public class PartCollection internal constructor(internal val coreImmutablePartCollection: CoreImmutablePartCollection) : AbstractList<Part>() {

    /**
     * Returns an int value indicating the number of items in the collection.
     */
    public override val size: Int
        get() = coreImmutablePartCollection.getSize().toInt()

    /**
     * Returns true if the collection is empty, or false otherwise.
     */
    public override fun isEmpty(): Boolean = coreImmutablePartCollection.isEmpty

    /**
     * Returns a [Part] at [index]. The [index] value is between zero and [size]-1.
     */
    public override operator fun get(index: Int): Part =
        Part.Factory.convertToPublic(coreImmutablePartCollection.getPart(index.toLong()))!!

    /**
     * Returns the index of the part if it is contained in this collection, or -1 otherwise.
     *
     * See [Part.equals] for the definition of equality used to find parts.
     *
     * @param element the [Part] to find
     */
    public override fun indexOf(element: Part): Int {
        // The search runs in the core against the wrapped core part. The core's result is narrowed
        // to Int, and -1 means not found.
        return coreImmutablePartCollection.indexOf(element.coreImmutablePart).toInt()
    }

    /**
     * Null means unresolved; the getter retries the core until it returns a spatial reference.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Gets the [SpatialReference] for the [PartCollection].
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreImmutablePartCollection.getSpatialReference())
                .also { _spatialReference = it }

    /**
     * Wraps core part collections through the internal constructor; nothing is copied here.
     */
    internal object Factory : WrappingFactory<CoreImmutablePartCollection, PartCollection>(::PartCollection)
}
