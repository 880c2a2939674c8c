package com.sytenix.tasks.exportvectortiles

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreItemResourceCache
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.LocalItem

/**
 * Wraps the core cache, with loading delegated to it.
 */
public class ItemResourceCache internal constructor(
  internal val coreItemResourceCache: CoreItemResourceCache
) : Loadable by LoadableImplWithCore(coreItemResourceCache) {

  /**
   * Filled on the first non-null read of item, so a read before loading is retried later.
   */
  private var _item: LocalItem? = null

  /**
   * Constructs a class from a path.
   */
  public constructor(path: String) : this(CoreItemResourceCache(path))

  /**
   * The LocalItem from the cache helps to access properties of the item loaded at the specified
   * path.
   */
  public val item: LocalItem?
    get() = _item ?: LocalItem.Factory.convertToPublic(coreItemResourceCache.item)
      .also { _item = it }

  /**
   * The file path to the resource cache.
   */
  public val path: String
    get() = coreItemResourceCache.path

  /**
   * Wraps an existing core cache without creating a new one.
   */
  internal object Factory :
    WrappingFactory<CoreItemResourceCache, ItemResourceCache>(::ItemResourceCache)
}
