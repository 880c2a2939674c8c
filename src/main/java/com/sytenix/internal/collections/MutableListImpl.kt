/*
 * Presents a native vector as a Kotlin MutableList and keeps a parallel nullable cache of
 * converted elements, so that repeated reads skip conversion. Each write updates the cache first
 * and then changes the native vector inside event suppression. That stops the vector's
 * added/removed callbacks from applying the same change to the cache a second time. Changes made
 * to the vector elsewhere reach the cache through those callbacks, and a failed native write rolls
 * the cache back.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import com.sytenix.internal.jni.CoreVector

/**
 * Internal class which wraps a [CoreVector].
 */
internal class MutableListImpl<E : Any>(
    internal val coreVector: CoreVector,
    private val toInternalLambda: E.() -> CoreElement = coreVector.valueType.run { toElementLambda() }
) : AbstractMutableList<E>() {

    // Starts at the native size with every slot null. A null slot means the element has not been
    // converted yet, and get fills it in on demand.
    @Suppress("MemberVisibilityCanBePrivate")
    internal val backingList = mutableListOfNull<E>(size)

    // used to stop the callbacks from running add/removeAt operations on the backingList
    private val eventSuppressor = EventSuppressor()

    // Mirrors an insertion made outside this list into the cache at the same index. The native
    // element is closed by use even when the event is suppressed.
    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { index, element ->
        element.use {
            if (!eventSuppressor.isSuppressingEvents) {
                backingList.add(index.toInt(), element.convertToPublic())
            }
        }
    }

    // The removed native element is always disposed. The cache entry is dropped only when the
    // removal did not come from this list.
    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { index, element ->
        element.dispose()
        if (!eventSuppressor.isSuppressingEvents) {
            backingList.removeAt(index.toInt())
        }
    }

    init {
        coreVector.setElementAddedCallback(elementAddedCallbackListener)
        coreVector.setElementRemovedCallback(elementRemovedCallbackListener)
    }

    // Reads the native vector, not the cache. During add(index, element) the cache has already
    // grown, so this still gives the old count.
    override val size: Int
        get() = coreVector.size.toInt()

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        // A null slot is fetched from the native vector at the same index, converted, and stored
        // back so that later reads hit the cache.
        val ret = backingList[index]
        return ret
            ?: coreVector.at(index.toLong()).use {
                it.convertToPublic<E>().also { backingList[index] = it }
            }
    }

    override fun add(index: Int, element: E) {
        // The cache is updated before the native call. If the native call throws, onException can
        // remove the same slot again. For example, with 3 elements add(3, e) makes index equal the
        // native size 3, so it appends instead of inserting.
        backingList.add(index, element)
        element.toInternalLambda().use { coreElement ->
            eventSuppressor.withEventSuppression(
                action = {
                    if (index == size) {
                        coreVector.add(coreElement)
                    } else {
                        coreVector.insert(index.toLong(), coreElement)
                    }
                }, onException = {
                    backingList.removeAt(index)
                    throw it
                })
        }
    }

    override fun add(element: E): Boolean {
        val ret = backingList.add(element)
        element.toInternalLambda().use { coreElement ->
            eventSuppressor.withEventSuppression(
                action = { coreVector.add(coreElement) },
                onException = {
                    backingList.removeAt(backingList.lastIndex)
                    throw it
                })
        }
        return ret
    }

    // If the slot was cached, its value is returned and the native element at the same index is
    // removed. If the slot was null, the null is still removed from the cache, and the element is
    // read from the native vector and converted so there is something to return.
    override fun removeAt(index: Int): E = backingList.removeAt(index)?.also {
        eventSuppressor.withEventSuppression(action = { coreVector.remove(index.toLong()) })
    } ?: coreVector.at(
        index.toLong()
    ).use { element ->
        element.convertToPublic<E>().also {
            eventSuppressor.withEventSuppression(action = { coreVector.remove(index.toLong()) })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(index: Int, element: E): E {
        // Calling get ensures the old value is available even when it was never cached, so it can
        // be returned or restored on failure.
        val retElement: E = get(index)
        backingList[index] = element
        element.toInternalLambda().use {
            // The native vector has no replace call here, so replacement is a remove followed by
            // an insert at the same index. Both run while events are suppressed.
            eventSuppressor.withEventSuppression(
                action = {
                    coreVector.remove(index.toLong())
                    coreVector.insert(index.toLong(), it)
                },
                onException = {
                    backingList[index] = retElement
                    throw it
                })
        }
        return retElement
    }

    override fun clear() {
        backingList.clear()
        // Both removal calls run suppressed, so the removed-callback only disposes elements and
        // does not touch the already emptied cache.
        eventSuppressor.withEventSuppression(action = { coreVector.removeAll() })
    }

    /**
     * Clears all cached elements.
     */
    internal fun clearCache() {
        // Keeps the cache size in line with the native size but forces every later get to convert
        // again from the native vector.
        backingList.indices.forEach { backingList[it] = null }
    }

    /**
     * Utility class used internally to stop callback methods from running backingList.add()
     * and backingList.removeAt() operations on the collection while the coreVector is being changed.
     */
    private class EventSuppressor {
        var isSuppressingEvents = false
            private set

        fun withEventSuppression(
            action: () -> Unit,
            onException: (Exception) -> Nothing = { throw it }
        ) {
            // The flag is read by both callbacks. The finally block resets it even when action or
            // onException throws. The onException handler must throw, because its return type is
            // Nothing.
            isSuppressingEvents = true
            try {
                action()
            } catch (t: Exception) {
                onException(t)
            } finally {
                isSuppressingEvents = false
            }
        }
    }
}
