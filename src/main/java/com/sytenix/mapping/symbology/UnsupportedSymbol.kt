package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Symbol that has not yet been implemented in the Maps SDK.
 */
public class UnsupportedSymbol internal constructor(
  internal val coreUnsupportedSymbol: CoreUnsupportedSymbol,
  addToCache: Boolean
) : Symbol(coreUnsupportedSymbol) {

  init {
    // cache the new symbol
    if (addToCache) {
      Factory.cache(coreUnsupportedSymbol, this)
    }
  }

  override fun clone(): UnsupportedSymbol {
    // The copy is created on the core side and wrapped through Factory. The cast is needed because
    // the core clone returns a base type.
    return Factory.convertToPublic(coreUnsupportedSymbol.clone() as CoreUnsupportedSymbol) as UnsupportedSymbol
  }

  internal object Factory : WrapperCachingFactory<CoreUnsupportedSymbol, UnsupportedSymbol>(
    ::UnsupportedSymbol)
}
