/*
 * Takes a snapshot of a native observable array when it is built. Each element is converted once
 * into an immutable list, so later native changes are not seen. Both size and get read only that
 * snapshot.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArrayObservable

/**
 * Internal class which implements a list backed by a [CoreArrayObservable].
 */
internal class ObservableListImpl<E>(
    @Suppress("MemberVisibilityCanBePrivate") val coreArrayObservable: CoreArrayObservable
) : AbstractList<E>() {

    private val backingList = List(coreArrayObservable.size.toInt()) { index ->
        coreArrayObservable.at(index.toLong()).use { it.convertToPublic<E>() }
    }

    override val size: Int
        get() = backingList.size

    override fun get(index: Int): E = backingList[index]
}
