package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGenerateLayerQueryOption

/**
 * Query option for generating layers in a geodatabase generate job.
 */
public sealed class GenerateLayerQueryOption(
  internal val coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption
) {
  /**
   * Instructs the GenerateGeodatabaseJob to query all the published preplanned map area
   * for each referenced table at the generation time.
   */
  public object All : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.ALL)

  /**
   * Instructs the GenerateGeodatabaseJob to ignore any published queries from the
   * published preplanned map area.
   */
  public object None : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.NONE)

  /**
   * Instructs the GenerateGeodatabaseJob to apply the layer filters published with the
   * preplanned map area when generating the offline map. Queries authored by the
   * user for this specific job will not be considered.
   */
  public object UseFilter :
    GenerateLayerQueryOption(CoreGenerateLayerQueryOption.USEFILTER)

  /**
   * Maps core enum values back to the public singletons, so it must list every object declared
   * above.
   */
  internal object Factory {
    @Suppress("CyclomaticComplexMethod")
    fun convertToPublic(
      coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption
    ): GenerateLayerQueryOption =
      when (coreGenerateLayerQueryOption) {
        // Core values without a case here reach the else branch and throw
        // IllegalArgumentException, so a new core value needs its own case.
        CoreGenerateLayerQueryOption.ALL -> All
        CoreGenerateLayerQueryOption.NONE -> None
        CoreGenerateLayerQueryOption.USEFILTER -> UseFilter
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreGenerateLayerQueryOption enum value " +
            "to public type."
        )
      }
  }
}
