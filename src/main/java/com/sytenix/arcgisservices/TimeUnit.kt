package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeUnit

/**
 * Represents the units of time.
 */
public sealed class TimeUnit private constructor(
    internal val coreTimeUnit: CoreTimeUnit
) {
    /**
     * The unit of time is the day (86,400 seconds).
     */
    public object Days : TimeUnit(CoreTimeUnit.DAYS)

    /**
     * The unit of time is the decade (315,360,000 seconds).
     */
    public object Decades : TimeUnit(CoreTimeUnit.DECADES)

    /**
     * The unit of time is the century (3,153,600,000 seconds).
     */
    public object Centuries : TimeUnit(CoreTimeUnit.CENTURIES)

    /**
     * The unit of time is the hour (3,600 seconds).
     */
    public object Hours : TimeUnit(CoreTimeUnit.HOURS)

    /**
     * The unit of time is the millisecond (0.001 seconds).
     */
    public object Milliseconds : TimeUnit(CoreTimeUnit.MILLISECONDS)

    /**
     * The unit of time is the minute (60 seconds).
     */
    public object Minutes : TimeUnit(CoreTimeUnit.MINUTES)

    /**
     * The unit of time is the month (2,592,000 seconds).
     */
    public object Months : TimeUnit(CoreTimeUnit.MONTHS)

    /**
     * The unit of time is the second.
     */
    public object Seconds : TimeUnit(CoreTimeUnit.SECONDS)

    /**
     * The unit of time is the week (604,800 seconds).
     */
    public object Weeks : TimeUnit(CoreTimeUnit.WEEKS)

    /**
     * The unit of time is the year (31,536,000 seconds).
     */
    public object Years : TimeUnit(CoreTimeUnit.YEARS)


    /**
     * The unit of time is unknown.
     */
    public object Unknown : TimeUnit(CoreTimeUnit.UNKNOWN)

    /**
     * Converts internal [CoreTimeUnit] values to the public type.
     */
    internal object Factory {
        /**
         * Returns the shared singleton for each unit. The second counts in the docs are fixed
         * lengths, for example Months is 30 × 86,400 = 2,592,000 and Years is 365 × 86,400 =
         * 31,536,000. Any core value not listed throws IllegalArgumentException.
         */
        fun convertToPublic(coreTimeUnit: CoreTimeUnit): TimeUnit {
            return when (coreTimeUnit) {
                // UNKNOWN maps to a real object, so callers must handle Unknown as a possible
                // result.
                CoreTimeUnit.UNKNOWN -> Unknown
                CoreTimeUnit.DAYS -> Days
                CoreTimeUnit.DECADES -> Decades
                CoreTimeUnit.CENTURIES -> Centuries
                CoreTimeUnit.HOURS -> Hours
                CoreTimeUnit.MILLISECONDS -> Milliseconds
                CoreTimeUnit.MINUTES -> Minutes
                CoreTimeUnit.MONTHS -> Months
                CoreTimeUnit.SECONDS -> Seconds
                CoreTimeUnit.WEEKS -> Weeks
                CoreTimeUnit.YEARS -> Years
                else -> throw IllegalArgumentException("Could not convert internal CoreTimeUnit enum value to public type.")
            }
        }
    }
}
