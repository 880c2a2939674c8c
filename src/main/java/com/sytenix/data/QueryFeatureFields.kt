package com.sytenix.data

import com.sytenix.internal.jni.CoreQueryFeatureFields

/**
 * Feature fields or columns to return for each feature.
 */
public sealed class QueryFeatureFields(
  internal val coreQueryFeatureFields: CoreQueryFeatureFields,
) {
  /**
   * Load only the ID fields.
   */
  public object IdsOnly : QueryFeatureFields(CoreQueryFeatureFields.IDSONLY)

  /**
   * Load all fields of the feature.
   */
  public object LoadAll : QueryFeatureFields(CoreQueryFeatureFields.LOADALL)

  /**
   * Load the minimum set of fields.
   */
  public object Minimum : QueryFeatureFields(CoreQueryFeatureFields.MINIMUM)

  /**
   * Conversion helper between the [CoreQueryFeatureFields] wrapper and [QueryFeatureFields] sealed
   * class internally in the SDK.
   */
  internal object Factory {
    /**
     * Maps each core constant to one of the three singleton objects, so callers can compare the
     * results by identity.
     */
    fun convertToPublic(
      coreQueryFeatureFields: CoreQueryFeatureFields
    ) = when (coreQueryFeatureFields) {
      CoreQueryFeatureFields.IDSONLY -> IdsOnly
      CoreQueryFeatureFields.MINIMUM -> Minimum
      CoreQueryFeatureFields.LOADALL -> LoadAll
      else -> {
        // Any core value other than these three cannot be represented and fails here instead of
        // falling back to a default.
        throw IllegalArgumentException(
          "Could not convert internal CoreQueryFeatureFields enum value to public type."
        )
      }
    }
  }
}
