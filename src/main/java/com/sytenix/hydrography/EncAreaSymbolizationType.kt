package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCAreaSymbolizationType

/**
 * An enum for the area symbolization type of ENC data.
 *
 */
public sealed class EncAreaSymbolizationType private constructor(
  internal val coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType
) {

  /** Data is displayed without any additional symbology. */
  public object Plain : EncAreaSymbolizationType(
    coreEncAreaSymbolizationType = CoreENCAreaSymbolizationType.PLAIN,
  )

  /** Symbolized data using symbology from the Electronic Navigational Chart specifications. */
  public object Symbolized : EncAreaSymbolizationType(
    coreEncAreaSymbolizationType = CoreENCAreaSymbolizationType.SYMBOLIZED,
  )

  /**
   * Each public object carries its own core value, so a new core constant needs both a new object
   * and a branch here. Otherwise, conversion throws IllegalArgumentException.
   */
  internal object Factory {
    fun convertToPublic(coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType): EncAreaSymbolizationType =
      when (coreEncAreaSymbolizationType) {
        CoreENCAreaSymbolizationType.PLAIN -> Plain
        CoreENCAreaSymbolizationType.SYMBOLIZED -> Symbolized
        else -> throw IllegalArgumentException("Could not convert internal CoreENCAreaSymbolizationType enum value to public type.")
      }
  }
}
