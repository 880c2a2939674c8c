package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreAggregateStatisticType

/**
 * The statistic type is used to indicate the type of statistic to calculate.
 */
public sealed class AggregateStatisticType(internal val coreAggregateStatisticType: CoreAggregateStatisticType) {
    /**
     * The count statistic type.
     */
    public object Count : AggregateStatisticType(CoreAggregateStatisticType.COUNT)

    /**
     * The average statistic type.
     */
    public object Average : AggregateStatisticType(CoreAggregateStatisticType.AVERAGE)

    /**
     * The maximum statistic type.
     */
    public object Max : AggregateStatisticType(CoreAggregateStatisticType.MAX)

    /**
     * The minimum statistic type.
     */
    public object Min : AggregateStatisticType(CoreAggregateStatisticType.MIN)

    /**
     * The mode statistic type.
     */
    public object Mode : AggregateStatisticType(CoreAggregateStatisticType.MODE)

    /**
     * The standard deviation statistic type.
     */
    public object StandardDeviation : AggregateStatisticType(CoreAggregateStatisticType.STANDARDDEVIATION)

    /**
     * The sum statistic type.
     */
    public object Sum : AggregateStatisticType(CoreAggregateStatisticType.SUM)

    /**
     * The variance statistic type.
     */
    public object Variance : AggregateStatisticType(CoreAggregateStatisticType.VARIANCE)

    /**
     * Maps core enum values to the singleton objects, so callers can compare results by identity.
     */
    internal object Factory {
        public fun convertToPublic(coreAggregateStatisticType: CoreAggregateStatisticType): AggregateStatisticType =
            when (coreAggregateStatisticType) {
                CoreAggregateStatisticType.COUNT -> Count
                CoreAggregateStatisticType.AVERAGE -> Average
                CoreAggregateStatisticType.MAX -> Max
                CoreAggregateStatisticType.MIN -> Min
                CoreAggregateStatisticType.MODE -> Mode
                CoreAggregateStatisticType.STANDARDDEVIATION -> StandardDeviation
                CoreAggregateStatisticType.SUM -> Sum
                CoreAggregateStatisticType.VARIANCE -> Variance
                else -> throw IllegalArgumentException("Could not convert internal CoreAggregateStatisticType enum value to public type.")
            }
    }
}
