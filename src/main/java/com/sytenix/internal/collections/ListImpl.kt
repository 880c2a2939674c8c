package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArray
import kotlin.collections.AbstractList

/**
 * Implementation of the [List] interface that wraps all functions back into the core interfaces.
 *
 * @param coreArray a [CoreArray] underlying the implementation of the [List]
 * @param coreElementConverter an optional converter for the underlying [CoreArray] elements
 */
internal class ListImpl<E>(
    internal val coreArray: CoreArray,
    private val coreElementConverter: CoreElementConverter<E>? = null
) : AbstractList<E>() {

    /**
     * Keeps track of our [Lazy] list values.
     */
    private val backingList: List<Lazy<E>>

    /**
     * One Lazy per index is created up front, so each element is read from the core array and
     * converted at most once, on first get.
     */
    init {
        // initialize our backing list
        backingList = buildList {
            val size = this@ListImpl.size
            for (i in 0 until size) {
                add(
                    lazy {
                        // The element is closed after conversion; a null converter result falls
                        // back to the default conversion, and a null element throws
                        // IllegalStateException.
                        coreArray.at(i.toLong()).use { coreElement ->
                            coreElementConverter?.convertValueToPublic(coreElement!!)
                                ?: checkNotNull(coreElement) {
                                    "Elements of underlying CoreArray must not be null."
                                }.convertToPublic()
                        }
                    }
                )
            }
        }
    }

    override val size: Int
        get() = coreArray.size.toInt()

    override fun get(index: Int): E {
        // Values are lazily retrieved from the underlying array and converted once to avoid
        // further conversions.
        return backingList[index].value
    }
}
