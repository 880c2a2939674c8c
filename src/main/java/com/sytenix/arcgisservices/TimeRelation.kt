package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeRelation

/**
 * The interval used as the start time reference when filtering a time-based layer using
 * MapView.timeExtent and MapView.timeInterval.
 */
public sealed class TimeRelation private constructor(
    internal val coreTimeRelation: CoreTimeRelation
) {
    /**
     * Extend the start of the interval to the first interval end value that is not before the
     * start, using the left edge of the interval as the start time.
     */
    public object Overlaps : TimeRelation(CoreTimeRelation.OVERLAPS)

    /**
     * Extend the start of the interval to the first interval end value after the start, using
     * left edge of the interval as the start time.
     */
    public object AfterStartOverlapsEnd : TimeRelation(
        CoreTimeRelation.AFTERSTARTOVERLAPSEND
    )

    /**
     * Extend the start of the interval to the first interval end value within the interval, using
     * the left edge of the interval as the start time.
     */
    public object OverlapsStartWithinEnd : TimeRelation(
        CoreTimeRelation.OVERLAPSSTARTWITHINEND
    )

    /**
     * The time relation has not been specified.
     */
    public object Unknown : TimeRelation(CoreTimeRelation.UNKNOWN)

    /**
     * Converts internal [CoreTimeRelation] values to the public type.
     */
    internal object Factory {
        /**
         * Each core value maps to its singleton, so identity checks against these objects hold. A
         * core value with no branch here throws IllegalArgumentException, so adding one needs a
         * new object and branch.
         */
        fun convertToPublic(coreTimeRelation: CoreTimeRelation): TimeRelation {
            return when (coreTimeRelation) {
                // UNKNOWN gets its own public object, so an unspecified relation is returned as a
                // value and does not throw.
                CoreTimeRelation.UNKNOWN -> Unknown
                CoreTimeRelation.OVERLAPS -> Overlaps
                CoreTimeRelation.AFTERSTARTOVERLAPSEND -> AfterStartOverlapsEnd
                CoreTimeRelation.OVERLAPSSTARTWITHINEND -> OverlapsStartWithinEnd
                else -> throw IllegalArgumentException("Could not convert internal CoreTimeRelation enum value to public type.")
            }
        }
    }
}
