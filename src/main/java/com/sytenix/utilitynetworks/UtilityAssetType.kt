/*
 * Wraps a core asset type and exposes its properties, turning core enum values into public sealed
 * objects through each type's Factory.convertToPublic. Every getter except terminalConfiguration
 * reads the core object again on each access. Construction follows the same path as the other
 * caching wrappers: the Factory lambda passes addToCache to the constructor, and init registers
 * the instance when that flag is set.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssetType
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UtilityAssetType internal constructor(
  internal val coreUtilityAssetType: CoreUtilityAssetType,
  addToCache: Boolean
) {
  init {
    if (addToCache) {
      Factory.cache(coreUtilityAssetType, this)
    }
  }


  public val associationDeletionSemantics: UtilityAssociationDeletionSemantics
    get() = UtilityAssociationDeletionSemantics.Factory.convertToPublic(coreUtilityAssetType.associationDeletionSemantics)


  public val associationRole: UtilityAssociationRole
    get() = UtilityAssociationRole.Factory.convertToPublic(coreUtilityAssetType.associationRole)


  public val categories: List<UtilityCategory>
    get() = coreUtilityAssetType.categories.convertToPublic()


  public val code: Int
    get() = coreUtilityAssetType.code


  public val containerSplitPolicy: UtilityContainerSplitPolicy
    get() = UtilityContainerSplitPolicy.Factory.convertToPublic(coreUtilityAssetType.containerSplitPolicy)


  public val containerViewScale: Double
    get() = coreUtilityAssetType.containerViewScale


  public val linearConnectivityPolicy: UtilityConnectivityPolicy
    get() = UtilityConnectivityPolicy.Factory.convertToPublic(coreUtilityAssetType.linearConnectivityPolicy)


  public val name: String
    get() = coreUtilityAssetType.name

  /**
   * Holds the converted terminal configuration after the first non-null lookup and stays null
   * until then.
   */
  private var _terminalConfiguration: UtilityTerminalConfiguration? = null


  /**
   * A null conversion result is stored, but the Elvis check then sees null again, so an asset type
   * with no terminal configuration asks the core object on every read.
   */
  public val terminalConfiguration: UtilityTerminalConfiguration?
    get() = _terminalConfiguration
      ?: UtilityTerminalConfiguration.Factory.convertToPublic(coreUtilityAssetType.terminalConfiguration)
        .also { _terminalConfiguration = it }

  internal object Factory :
    WrapperCachingFactory<CoreUtilityAssetType, UtilityAssetType>({ coreUtilityAssetType, addToCache ->
      UtilityAssetType(
        coreUtilityAssetType, addToCache
      )
    })
}
