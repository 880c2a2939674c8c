package com.sytenix.internal.wrapping

/**
 * This is an implementation of [ArcGISFactory] of [E] -> [T].
 * The method will use the underlying `creator` function to create type [T] from [E]
 *
 * @param creator function to create a wrapper type from [E]
 */
public open class WrappingFactory<in E, T>(private val creator: (E) -> T) : ArcGISFactory<E, T>() {
  /**
   * No caching: every call runs creator again, giving a new wrapper each time.
   */
  override fun convertToPublic(coreObject: E?): T? = coreObject?.let(creator)
}
