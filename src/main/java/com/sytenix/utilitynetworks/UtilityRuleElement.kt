package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility network rule element describes the source or target of connections for utility rules.
 */
public class UtilityRuleElement internal constructor(
    internal val coreUtilityRuleElement: CoreUtilityRuleElement,
) {

   /**
    * A null result is not cached, so an element without a terminal queries the core again on each
    * read.
    */
   private var _terminal: UtilityTerminal? = null

   /**
    * Specifies the terminal of the rule's element, or null if there is none.
    */
   public val terminal: UtilityTerminal?
      get() {
         return _terminal ?: run {
            val terminal = UtilityTerminal.Factory.convertToPublic(coreUtilityRuleElement.terminal)
            _terminal = terminal
            terminal
         }
      }

   /**
    * Cached after the first read. The !! turns a null asset group from the core into a
    * NullPointerException here, not at the caller.
    */
   private lateinit var _assetGroup: UtilityAssetGroup

   /**
    * Specifies the asset group of the rule's element.
    */
   public val assetGroup: UtilityAssetGroup
      get() {
         if (!::_assetGroup.isInitialized) {
            _assetGroup = UtilityAssetGroup.Factory.convertToPublic(coreUtilityRuleElement.assetGroup)!!
         }
         return _assetGroup
      }

   /**
    * Same pattern as the asset group: filled once, and it throws if the conversion gives null.
    */
   private lateinit var _assetType: UtilityAssetType

   /**
    * Specifies the asset type of the rule's element.
    */
   public val assetType: UtilityAssetType
      get() {
         if (!::_assetType.isInitialized) {
            _assetType = UtilityAssetType.Factory.convertToPublic(coreUtilityRuleElement.assetType)!!
         }
         return _assetType
      }

   /**
    * Same pattern as the asset group: filled once, and it throws if the conversion gives null.
    */
   private lateinit var _networkSource: UtilityNetworkSource

   /**
    * Specifies the network source of the rule's element.
    */
   public val networkSource: UtilityNetworkSource
      get() {
         if (!::_networkSource.isInitialized) {
            _networkSource = UtilityNetworkSource.Factory.convertToPublic(coreUtilityRuleElement.networkSource)!!
         }
         return _networkSource
      }

   internal object Factory : WrappingFactory<CoreUtilityRuleElement, com.sytenix.utilitynetworks.UtilityRuleElement>({ com.sytenix.utilitynetworks.UtilityRuleElement(it) })
}
