/*
 * An iterator that never yields anything: hasNext is always false and next always throws, both
 * before and after reset.
 */
package com.sytenix.internal.collections

/**
 * A [ResettableIterator] with no elements; [reset] does nothing.
 */
internal class EmptyResettableIterator<T> : ResettableIterator<T> {
    override fun reset() {}

    override fun hasNext(): Boolean = false

    override fun next(): T = throw NoSuchElementException("Iterator has no elements.")
}
