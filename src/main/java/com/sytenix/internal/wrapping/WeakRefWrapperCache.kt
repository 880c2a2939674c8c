package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A thread-safe cache storing wrapper elements that are referenced by a core object
 * with a [WeakReference]. The key determining this uniqueness is the instance id of
 * the core type.
 *
 * This is crucial to allow objects on the core side to be dereferenced and removed
 * while still allowing a wrapper to be attached to the type. The general use case is
 * as follows:
 *
 * - JVM holds strong reference to created wrapper
 * - The cache holds a weak reference to the wrapper
 * - There exists a strong reference to the Core equivalent of the wrapper in c++
 * - The wrapper is referenceable by objects like [Graphic] objects that hold it directly
 *
 * This means that if the clients on the core side don't hold a reference to the prior the
 * object will be erased despite the fact that many kotlin code samples depend on attaching an
 * object to a graphic only to return as an object that has mutated when it was attached previously.
 */
internal class WeakRefWrapperCache<C : CoreInstanceId, W>(callback: (C, Boolean) -> W) {

  /**
   * This cache always passes false as the second argument.
   */
  private val _createWrapperCallback: (C, Boolean) -> W = callback

  /**
   * The `WeakReference` based cache to house wrapper objects
   */
  private val _cache = HashMap<Long, WeakReference<W>>()

  /**
   * Receives the references of collected wrappers, so that their entries can be removed
   */
  private val _collected = ReferenceQueue<W>()

  private class KeyedReference<W>(val key: Long, wrapper: W, queue: ReferenceQueue<W>) : WeakReference<W>(wrapper, queue)

  /**
   * Removes the entries of collected wrappers, then stores a weak reference to [wrapper] under [key]
   */
  private fun store(key: Long, wrapper: W) {
    while (true) {
      val collected = _collected.poll() as? KeyedReference<*> ?: break
      if (_cache[collected.key] === collected) _cache.remove(collected.key)
    }
    _cache[key] = KeyedReference(key, wrapper, _collected)
  }

  /**
   * Retrieves the wrapper if it exists in the cache. If it does not exist, creates
   * it from the callback, adds a weak reference to it to the cache and returns it.
   *
   * @param coreObject the core object used to retrieve its wrapper object from the cache
   */
  fun getWrapper(coreObject: C): W {
    // Lookup and creation share one lock, so concurrent requests for the same instance id in this
    // cache get one wrapper, not two.
    synchronized(_cache) {
      // the objects unique id is the core instance id
      val key = coreObject.instanceId

      val reference = _cache[key]
      // An entry can outlive its wrapper, because a cleared reference stays in the map until the
      // next store removes it.
      return if (reference != null) {
        // the weak reference may have been cleared if the wrapper has been gc'd
        reference.get() ?: _createWrapperCallback(coreObject, false).also { obj -> store(key, obj) }
      } else {
        // no entry yet, so the wrapper needs to be created
        _createWrapperCallback(coreObject, false).also { obj -> store(key, obj) }
      }
    }
  }

  /**
   * Adds a wrapper to the underlying cache type
   *
   * @param wrapper the wrapper to get a reference to
   * @param coreObject the core object used to determine its instance id
   */
  fun addWrapper(wrapper: W, coreObject: C) {
    synchronized(_cache) {
      // Replaces any wrapper already stored for this id, so later getWrapper calls return this
      // one.
      store(coreObject.instanceId, wrapper)
    }
  }

  /**
   * Returns the underlying size of the cache
   */
  val size: Int
    get() = synchronized(_cache) { _cache.size }
}
