package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminal
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * This is a representation of a utility asset type terminal.
 */
public class UtilityTerminal internal constructor(
    internal val coreUtilityTerminal: CoreUtilityTerminal, addToCache: Boolean,
) {
   /**
    * Registers this wrapper with the factory cache only when the factory passes addToCache as
    * true.
    */
   init {
      if (addToCache) {
         com.sytenix.utilitynetworks.UtilityTerminal.Factory.cache(coreUtilityTerminal, this)
      }
   }

   /**
    * Returns true for upstream and false for downstream terminal.
    */
   public val isUpstreamTerminal: Boolean
      get() {
         return coreUtilityTerminal.isUpstreamTerminal
      }

   /**
    * Returns the terminal name.
    */
   public val name: String
      get() {
         return coreUtilityTerminal.name
      }

   /**
    * Returns the ID of the terminal.
    */
   public val terminalId: Int
      get() {
         return coreUtilityTerminal.terminalId
      }

   /**
    * Unlike the other wrappers here, this factory is handed an addToCache flag and passes it to
    * the constructor.
    */
   internal object Factory : WrapperCachingFactory<CoreUtilityTerminal, com.sytenix.utilitynetworks.UtilityTerminal>({ coreUtilityTerminal: CoreUtilityTerminal, addToCache: Boolean -> com.sytenix.utilitynetworks.UtilityTerminal(coreUtilityTerminal, addToCache) })
}
