/*
 * Models each of four core vertical-alignment values as a singleton object of a sealed class.
 * Public code can match alignments exhaustively, while each object keeps its core value for
 * passing back to the native layer. Factory.convertToPublic does the reverse lookup from a core
 * value to its singleton.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreVerticalAlignment

/**
 * Enum type specifying the vertical alignment.
 */
public sealed class VerticalAlignment private constructor(
  internal val coreVerticalAlignment: CoreVerticalAlignment
) {
  /** Baseline alignment. */
  public object Baseline : VerticalAlignment(CoreVerticalAlignment.BASELINE)

  /** Bottom alignment. */
  public object Bottom : VerticalAlignment(CoreVerticalAlignment.BOTTOM)

  /** Middle alignment. */
  public object Middle : VerticalAlignment(CoreVerticalAlignment.MIDDLE)

  /** Top alignment. */
  public object Top : VerticalAlignment(CoreVerticalAlignment.TOP)

  /**
   * A core value other than the four listed falls to the else branch and throws
   * IllegalArgumentException rather than returning a default.
   */
  public object Factory {
    /**
     * Converts an internal CoreVerticalAlignment to a public VerticalAlignment.
     */
    public fun convertToPublic(coreVerticalAlignment: CoreVerticalAlignment): VerticalAlignment =
      when (coreVerticalAlignment) {
        CoreVerticalAlignment.BASELINE -> Baseline
        CoreVerticalAlignment.BOTTOM -> Bottom
        CoreVerticalAlignment.MIDDLE -> Middle
        CoreVerticalAlignment.TOP -> Top
        else -> throw IllegalArgumentException("Could not convert internal CoreVerticalAlignment " +
                "enum value to public type.")
      }
  }
}
