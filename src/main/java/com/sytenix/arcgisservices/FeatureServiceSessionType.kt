package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceSessionType

/**
 * Feature service session type.
 */
public sealed class FeatureServiceSessionType(
  internal val coreFeatureServiceSessionType: CoreFeatureServiceSessionType
) {
  /**
   * Keep open the session across edits.
   */
  public object Persistent : FeatureServiceSessionType(CoreFeatureServiceSessionType.PERSISTENT)

  /**
   * Open a session for each edit.
   */
  public object Transient : FeatureServiceSessionType(CoreFeatureServiceSessionType.TRANSIENT)

  /**
   * Only TRANSIENT and PERSISTENT have public objects. Any other core value throws
   * IllegalArgumentException rather than falling back to a default, so a new core constant needs
   * its own branch here.
   */
  internal object Factory {
    /**
     * Converts the given [CoreFeatureServiceSessionType] to a [FeatureServiceSessionType].
     *
     * @param coreFeatureServiceSessionType the [CoreFeatureServiceSessionType] to convert
     * @return the corresponding [FeatureServiceSessionType]
     */
    fun convertToPublic(
      coreFeatureServiceSessionType: CoreFeatureServiceSessionType
    ): FeatureServiceSessionType = when (coreFeatureServiceSessionType) {
      CoreFeatureServiceSessionType.TRANSIENT -> Transient
      CoreFeatureServiceSessionType.PERSISTENT -> Persistent
      else -> throw IllegalArgumentException("Could not convert internal " +
        "CoreFeatureServiceSessionType enum value to public type.")
    }
  }
}
