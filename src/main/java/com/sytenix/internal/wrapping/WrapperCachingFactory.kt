package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId

/**
 * A subtype of [ArcGISFactory] that allows previously created wrappers to be cached. This enforces that core objects used
 * to determine the corresponding wrapper be of type [CoreInstanceId].
 *
 * This is an open implementation and will be subtyped for each [CoreInstanceId] subtype
 *
 * @param creator a lambda function of arity two with the core object and a useCoreObjectState parameter that is used to create the wrapper
 */
public open class WrapperCachingFactory<in E : CoreInstanceId, T>(creator: (coreObject: E, useCoreObjectState: Boolean) -> T) : ArcGISFactory<E, T>() {

  /**
   * The cache housed by the Wrapping Caching Factory
   */
  private val wrapperCache = WeakRefWrapperCache(creator)

  /**
   * Adds the preexisting wrapper to the Wrapper Cache for subsequent use
   *
   * @param coreObject extracts the instance id from the core object for unique id
   * @param thisRef the wrapper that needs to be stored alongside the core object
   */
  internal fun cache(coreObject: E, thisRef: T) {
    // Registers an already built wrapper, so later conversions of this core object return this
    // same instance.
    wrapperCache.addWrapper(thisRef, coreObject)
  }

  /**
   * Tries to retrieve a wrapper from the cache of [T]s otherwise creates new one and adds it to the cache.
   * The nullable aspect of this function is protection against the fact that the underlying creator callback can create
   * a null.
   *
   * @param coreObject the core object with underlying type of [E]
   */
  override fun convertToPublic(coreObject: E?): T? {
    // A null core object gives null without touching the cache; otherwise the same wrapper comes
    // back for an instance id while it is still reachable.
    return coreObject?.let { wrapperCache.getWrapper(it) }
  }
}
