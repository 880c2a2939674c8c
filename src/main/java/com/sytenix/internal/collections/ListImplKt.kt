package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the [CoreArray] as a [List] where the contents are drawn from the underlying CoreInterfaces
 * when needed, and then any additional access is over a static backing list.
 *
 * This function  is doing that wrapping where the element type can be generically and internally cast
 * to a particular type.
 *
 * @param coreElementConverter an optional converter for the underlying CoreArray elements
 * @see ListImpl
 */
@Suppress("UNCHECKED_CAST")
internal fun <E : Any?> CoreArray?.convertToPublic(
    coreElementConverter: CoreElementConverter<E>? = null
): List<E> {
    return if (this != null) {
        // The list keeps this array, so coreElementForArray can hand the same array back to the
        // core.
        ListImpl<E>(
            coreArray = this,
            coreElementConverter = coreElementConverter
        )
    } else {
        // A null core array yields an empty read-only list instead of failing.
        emptyList()
    }
}

/**
 * Converts the [ListImpl] back to a [CoreArray].
 */
internal val ListImpl<*>.coreElementForArray: CoreElement
    get() = CoreElement.fromArray(coreArray)
