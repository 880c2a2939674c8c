/*
 * Declares a single-method interface, so a lambda can serve as the element-to-E conversion that a
 * core collection uses.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreElement

/**
 * Converts an element of a core collection to its public value. A null result makes the collection fall back to
 * its default conversion.
 */
internal fun interface CoreElementConverter<E> {
    fun convertValueToPublic(coreElement: CoreElement): E?
}
