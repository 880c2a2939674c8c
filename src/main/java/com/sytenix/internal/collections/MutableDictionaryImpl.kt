/*
 * Presents a native CoreDictionary as a Kotlin MutableMap, with every read and write going through
 * to the core dictionary and the converted public values kept in a local cache. Keys and values
 * are converted to CoreElement objects per call, and each converted element is used inside a `use`
 * block so it is closed once the core call returns. Size always comes from the core dictionary,
 * while get and entry values look in the cache first and fill it on a miss. Iteration walks the
 * core key array by position and builds entries that hold a core key until the iterator moves on.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import java.util.ConcurrentModificationException

/**
 * Wraps this core dictionary without copying it, so changes made through the returned map land in
 * the same core object.
 */
internal fun <K : Any, V> CoreDictionary.convertToPublic(
    coreElementConverter: CoreElementConverter<V>? = null,
    caseInsensitiveKeys: Boolean = false
): MutableDictionaryImpl<K, V> {
    return MutableDictionaryImpl(
        coreDictionary = this,
        coreElementConverter = coreElementConverter,
        caseInsensitiveKeys = caseInsensitiveKeys
    )
}

/**
 * Mutable dictionary that keeps in sync with a CoreDictionary that is owned by a core object.
 */
internal class MutableDictionaryImpl<K : Any, V>(
    internal val coreDictionary: CoreDictionary,
    private val convertKeyToInternal: (K) -> CoreElement = coreDictionary.keyType.toElementLambda(),
    private val convertValueToInternal: (V) -> CoreElement = coreDictionary.valueType.toElementLambda(),
    private val coreElementConverter: CoreElementConverter<V>? = null,
    caseInsensitiveKeys: Boolean = false
) : AbstractMutableMap<K, V>() {

    /**
     * The cache keeps public values already converted or written, so repeated reads skip core
     * lookup and conversion.
     */
    private val cache: MutableMap<K, V> =
        if (caseInsensitiveKeys) {
            // The comparator casts both keys to String, so any other key type is rejected up
            // front.
            require(coreDictionary.keyType == CoreElementType.STRING)
            // With the case-insensitive comparator, "Key" and "KEY" compare as 0 and share one
            // cache slot.
            sortedMapOf<K, V>(::caseInsensitiveComparator)
        } else {
            mutableMapOf()
        }

    /**
     * Each access returns a fresh view backed by this map, so the view holds no entries of its
     * own.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MutableSetImpl()

    /**
     * Read from the core dictionary, because the cache may hold only some of the keys.
     */
    override val size: Int
        get() = coreDictionary.size.toInt()

    override fun clear() {
        cache.clear()
        coreDictionary.removeAll()
    }

    /**
     * The old value comes from the cache, or from the core before the replace runs; reversing the
     * order would return the new value instead.
     */
    override fun put(key: K, value: V): V? = convertKeyToInternal(key).use { coreKey ->
        (cache.put(key, value) ?: getFromCore(coreKey)).also {
            convertValueToInternal(value).use { coreValue -> coreDictionary.replace(coreKey, coreValue) }
        }
    }

    override fun containsKey(key: K): Boolean {
        key ?: return false
        // A cache hit settles the question without a core lookup; otherwise the core dictionary
        // decides.
        return cache.containsKey(key) || convertKeyToInternal(key).use { coreKey ->
            coreDictionary.contains(coreKey)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: K): V? {
        key ?: return null
        // On a cache miss the core value is converted, with the custom converter tried first, and
        // stored so the next get for this key is served from the cache.
        return cache[key] ?: convertKeyToInternal(key).use { coreKey ->
            coreDictionary.at(coreKey)?.use { coreValue ->
                (coreElementConverter?.convertValueToPublic(coreValue)
                    ?: coreValue.convertToPublic() as V)
                    .also { value -> cache.put(key, value) }
            }
        }
    }

    override fun remove(key: K): V? {
        key ?: return null
        return convertKeyToInternal(key).use { coreKey ->
            (cache.remove(key) ?: getFromCore(coreKey)).also {
                coreDictionary.remove(coreKey)
            }
        }
    }

    /**
     * Only the local cache is dropped; the core dictionary keeps its contents and later reads
     * refill the cache.
     */
    fun clearCache() = cache.clear()

    private fun getFromCore(coreKey: CoreElement): V? {
        return coreDictionary.at(coreKey)?.use {
            it.convertToPublic()
        }
    }

    private inner class MutableSetImpl : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

        /**
         * When get gives null, the entry counts as present only if its value is null and the key
         * still exists.
         */
        override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
            return get(element.key)?.let {
                it == element.value
            } ?: (element.value == null && containsKey(element.key))
        }

        override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
            return if (contains(element)) {
                this@MutableDictionaryImpl.remove(element.key)
                true
            } else {
                false
            }
        }

        override fun clear() = this@MutableDictionaryImpl.clear()

        /**
         * Returns false without writing when an equal entry is already present, otherwise stores
         * it through put.
         */
        override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
            return if (contains(element)) {
                false
            } else {
                put(element.key, element.value)
                true
            }
        }

        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
            return MutableIteratorImpl()
        }

        override val size: Int
            get() = this@MutableDictionaryImpl.size

        private inner class MutableEntryImpl(coreKey: CoreElement) :
            MutableMap.MutableEntry<K, V> {

            // Allow for early disposal of internal core object (e.g. when removing the key we do not need to keep this coreKey object alive)
            private var coreKey: CoreElement? = coreKey
            /**
             * The key is converted once when the entry is built, so it stays readable after the
             * core key is disposed.
             */
            override val key: K = coreKey.convertToPublic()

            @Suppress("UNCHECKED_CAST")
            override val value: V
                get() = cache[key] ?: this.coreKey.let { coreKey ->
                    if (coreKey == null) {
                        convertKeyToInternal(key).use {
                            getFromCoreAndCacheOrThrowIfNotPresent(key, it)
                        }
                    } else {
                        getFromCoreAndCacheOrThrowIfNotPresent(key, coreKey)
                    }
                }

            @Suppress("UNCHECKED_CAST")
            private fun getFromCoreAndCacheOrThrowIfNotPresent(key: K, coreKey: CoreElement): V {
                val exceptionMessage =
                    "There is no value associated with the key $key in the dictionary. " +
                            "This may be due to concurrent modification of the dictionary's contents."
                // Absence here means the key was listed but has since gone from the core
                // dictionary, which is reported as concurrent modification.
                return coreDictionary.at(coreKey)?.use { coreValue ->
                    (coreElementConverter?.convertValueToPublic(coreValue)
                        ?: coreValue.convertToPublic() as V).also { value ->
                        cache.put(key, value)
                    }
                } ?: throw ConcurrentModificationException(exceptionMessage)
            }

            /**
             * Returns the value seen before the change, loading it from the core if needed, then
             * updates both the cache and the core.
             */
            override fun setValue(newValue: V) = value.also {
                cache.put(key, newValue)
                convertValueToInternal(newValue).use { coreValue ->
                    coreKey?.let { coreDictionary.replace(it, coreValue) }
                        ?: convertKeyToInternal(key).use { coreKey ->
                            coreDictionary.replace(coreKey, coreValue)
                        }
                }
            }

            fun remove() {
                cache.remove(key)
                coreKey?.let { coreDictionary.remove(it) }
                    ?: convertKeyToInternal(key).use { coreKey ->
                        coreDictionary.remove(coreKey)
                    }
            }

            /**
             * Clearing the field makes value, setValue and remove fall back to converting the key
             * again.
             */
            fun dispose() {
                coreKey?.dispose()
                coreKey = null
            }

            override fun toString(): String {
                return "$key=$value"
            }
        }

        private inner class MutableIteratorImpl : MutableIterator<MutableMap.MutableEntry<K, V>> {

            // Use lazy delegation to defer getting that value on first access.
            private val coreKeys: CoreArray by lazy { coreDictionary.keys }
            /**
             * Taken once from the key array fetched on first use, so keys added later are not
             * visited by this iterator.
             */
            private val size: Long by lazy { coreKeys.size }
            private var currentPos: Int = 0
            private var currentEntry: MutableEntryImpl? = null

            override fun hasNext(): Boolean {
                return currentPos < size
            }

            override fun next(): MutableMap.MutableEntry<K, V> {
                if (!hasNext())
                    throw NoSuchElementException("Iterator has no more elements left.")

                // Dispose the previous entry to avoid Memory leaks.
                currentEntry?.dispose()

                val coreKey = coreKeys.at(currentPos.toLong())!!
                val entry = MutableEntryImpl(coreKey)

                currentEntry = entry
                currentPos++
                return entry
            }

            /**
             * Calling remove twice, or before next, does nothing because currentEntry is cleared
             * here.
             */
            override fun remove() {
                currentEntry?.let {
                    it.remove()
                    it.dispose()
                }
                currentEntry = null
            }
        }
    }

    companion object {

        /**
         * For example, "abc" and "ABC" compare as 0, while "a" sorts before "B".
         */
        internal fun <K> caseInsensitiveComparator(k1: K, k2: K): Int =
            String.CASE_INSENSITIVE_ORDER.compare(k1 as String, k2 as String)
    }
}
