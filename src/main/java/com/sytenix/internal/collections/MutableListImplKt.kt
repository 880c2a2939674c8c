@file:JvmName("MutableListImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreVector

/**
 * Converts a [CoreVector] into a [MutableListImpl].
 */
internal fun <E : Any> CoreVector.convertToPublic(): MutableListImpl<E> {
    // Each call makes a new wrapper that registers its own callbacks on this vector.
    return MutableListImpl(this)
}

/**
 * Returns a mutable list containing [size] null elements
 */
internal fun <E> mutableListOfNull(size: Int = 0): MutableList<E?> {
    return MutableList(size) { null }
}
