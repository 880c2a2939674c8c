package com.sytenix.internal.wrapping

/**
 * Converts a core object of type [E] into its public wrapper of type [T]. Each wrapper type has a `Factory` object
 * extending this class; a null core object gives null.
 */
public abstract class ArcGISFactory<in E, out T> {

  /**
   * Returns the public wrapper of [coreObject], or null when [coreObject] is null.
   *
   * @param coreObject the core object to wrap
   */
  public abstract fun convertToPublic(coreObject: E?): T?
}
