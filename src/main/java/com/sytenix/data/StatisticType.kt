package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticType

/**
 * With a private constructor, the objects below are the only instances. Each is paired with one
 * core value that Factory.convertToPublic maps back.
 */
public sealed class StatisticType private constructor(internal val coreStatisticType: CoreStatisticType) {

    /**
     * Specify averaging for the statistical type.
     */
    public object Average: StatisticType(CoreStatisticType.AVERAGE)

    /**
     * Specify counting for the statistical type.
     */
    public object Count: StatisticType(CoreStatisticType.COUNT)

    /**
     * Specify taking the maximum value for the statistical type.
     */
    public object Maximum: StatisticType(CoreStatisticType.MAXIMUM)

    /**
     * Specify taking the min value for the statistical type.
     */
    public object Minimum: StatisticType(CoreStatisticType.MINIMUM)

    /**
     * Specify standard deviation for the statistical type.
     */
    public object StandardDeviation: StatisticType(CoreStatisticType.STANDARDDEVIATION)

    /**
     * Specify summation for the statistical type.
     */
    public object Sum: StatisticType(CoreStatisticType.SUM)

    /**
     * Specify variance for the statistical type.
     */
    public object Variance: StatisticType(CoreStatisticType.VARIANCE)

    internal object Factory {
        /**
         * A core value with no matching branch throws IllegalArgumentException.
         * StatisticDefinition.statisticType calls this on every read, so a new core value needs a
         * branch here.
         */
        fun convertToPublic(coreStatisticType: CoreStatisticType): StatisticType {
            // Returns the shared singleton for each value, so results can be compared by identity.
            return when (coreStatisticType) {
                CoreStatisticType.AVERAGE -> StatisticType.Average
                CoreStatisticType.COUNT -> StatisticType.Count
                CoreStatisticType.MAXIMUM -> StatisticType.Maximum
                CoreStatisticType.MINIMUM -> StatisticType.Minimum
                CoreStatisticType.STANDARDDEVIATION -> StatisticType.StandardDeviation
                CoreStatisticType.SUM -> StatisticType.Sum
                CoreStatisticType.VARIANCE -> StatisticType.Variance
                else -> {throw IllegalArgumentException("Could not convert internal CoreStatisticType enum value to public type.")}
            }
        }
    }
}
