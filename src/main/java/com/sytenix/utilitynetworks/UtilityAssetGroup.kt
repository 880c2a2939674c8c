/*
 * Wraps a core asset group handle and exposes its asset types, code and name by reading the core
 * object on every access, so the handle is the only state kept. Instances are built through
 * Factory, whose lambda passes the addToCache flag into the constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssetGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UtilityAssetGroup internal constructor(
  internal val coreUtilityAssetGroup: CoreUtilityAssetGroup,
  addToCache: Boolean
) {
  init {
    // Registers this wrapper against its core handle with Factory.cache only when the flag is
    // true, so wrappers built with false are never put in that cache.
    if (addToCache) {
      Factory.cache(coreUtilityAssetGroup, this)
    }
  }


  public val assetTypes: List<UtilityAssetType>
    get() = coreUtilityAssetGroup.assetTypes.convertToPublic()


  public val code: Int
    get() = coreUtilityAssetGroup.code


  public val name: String
    get() = coreUtilityAssetGroup.name


  public fun getAssetType(name: String): UtilityAssetType? =
    UtilityAssetType.Factory.convertToPublic(coreUtilityAssetGroup.getAssetType(name))


  internal object Factory :
    WrapperCachingFactory<CoreUtilityAssetGroup, UtilityAssetGroup>({ coreUtilityAssetGroup, addToCache ->
      UtilityAssetGroup(
        coreUtilityAssetGroup, addToCache
      )
    })
}
