package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCColorScheme

/**
 * Color scheme used for rendering ENC data.
 */
public sealed class EncColorScheme private constructor(
  internal val coreEncColorScheme: CoreENCColorScheme
) {

  /** ENC data is rendered with bright colors and white background. */
  public object Day : EncColorScheme(
    coreEncColorScheme = CoreENCColorScheme.DAY,
  )

  /** ENC data is rendered with grey colors and dark background. */
  public object Dusk : EncColorScheme(
    coreEncColorScheme = CoreENCColorScheme.DUSK,
  )

  /** ENC data is rendered with only red, white, and black. */
  public object Night : EncColorScheme(
    coreEncColorScheme = CoreENCColorScheme.NIGHT,
  )

  /**
   * A core constant without a branch here throws IllegalArgumentException. A new scheme needs both
   * a public object and a mapping here.
   */
  internal object Factory {
    fun convertToPublic(coreEncColorScheme: CoreENCColorScheme): EncColorScheme =
      when (coreEncColorScheme) {
        CoreENCColorScheme.DAY -> Day
        CoreENCColorScheme.DUSK -> Dusk
        CoreENCColorScheme.NIGHT -> Night
        else -> throw IllegalArgumentException("Could not convert internal CoreENCColorScheme enum value to public type.")
      }
  }
}
