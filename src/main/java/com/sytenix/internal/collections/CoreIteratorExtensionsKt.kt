/*
 * Wraps a nullable core iterator as a resettable Kotlin iterator that converts each element to its
 * public form as it is returned.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIterator

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> CoreIterator?.convertToPublic(): Iterator<T> {

    if (this == null) {
        // A null source yields an empty iterator instead of failing.
        return EmptyResettableIterator()
    } else {
        return object : ResettableIterator<T> {
            override fun reset(): Unit = this@convertToPublic.reset()
            override fun hasNext(): Boolean = this@convertToPublic.hasNext()
            override fun next(): T {
                // Checking first turns an exhausted call into an IndexOutOfBoundsException rather
                // than passing it on to the core iterator.
                if (!hasNext()) {
                    throw IndexOutOfBoundsException(
                        "Iterator.next() called when hasNext() == false"
                    )
                }
                return this@convertToPublic.next().convertToPublic() as T
            }

        }

    }
}
