package com.sytenix.internal.collections

/**
 * After reset, the next call to next returns the first element again.
 */
internal interface ResettableIterator<T> : Iterator<T> {
    /**
     * Resets the iteration to the beginning.
     */
    fun reset()
}
