package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreCurbApproach

/**
 * Describes how a resource or a stop should approach the curbs or sides of the street to service a
 * stop.
 */
public sealed class CurbApproach(internal val coreCurbApproach: CoreCurbApproach) {
    /**
     * Either left or right side of the vehicle is acceptable for approaching the stop.
     */
    public object EitherSide : CurbApproach(CoreCurbApproach.EITHERSIDE)

    /**
     * The stop should be serviced from the left side of the vehicle.
     */
    public object LeftSide : CurbApproach(CoreCurbApproach.LEFTSIDE)

    /**
     * The stop should be serviced from the right side of the vehicle.
     */
    public object RightSide : CurbApproach(CoreCurbApproach.RIGHTSIDE)

    /**
     * A U-turn in the middle of the street is prohibited, so the vehicle should approach the stop
     * from the side of the street on which the vehicle is traveling. If the vehicle arrives at
     * the location and finds it on the wrong side, it should perform a legal U-turn at the next
     * opportunity, provided that one is available.
     */
    public object NoUTurn : CurbApproach(CoreCurbApproach.NOUTURN)

    /**
     * Curb approach is unknown
     */
    public object Unknown : CurbApproach(CoreCurbApproach.UNKNOWN)

    /**
     * Converts in one direction only; the reverse is the coreCurbApproach field each object
     * carries.
     */
    internal object Factory {
        fun convertToPublic(coreCurbApproach: CoreCurbApproach):
                CurbApproach {
            // Maps each core value to its single public object, so callers may compare with == or
            // match in a when. Any core value not listed here throws IllegalArgumentException, and
            // a new core value needs its own branch.
            return when (coreCurbApproach) {
                CoreCurbApproach.EITHERSIDE -> EitherSide
                CoreCurbApproach.LEFTSIDE -> LeftSide
                CoreCurbApproach.RIGHTSIDE -> RightSide
                CoreCurbApproach.NOUTURN -> NoUTurn
                CoreCurbApproach.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreCurbApproach enum value to public type.")
            }
        }
    }
}
