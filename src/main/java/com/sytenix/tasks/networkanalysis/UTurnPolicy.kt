package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreUTurnPolicy

/**
 * Enumerates policies for U-turns at junctions.
 */
public sealed class UTurnPolicy(internal val coreUTurnPolicy: CoreUTurnPolicy) {

    /**
     * U-turns are not allowed at junctions.
     */
    public object NotAllowed : UTurnPolicy(CoreUTurnPolicy.NOTALLOWED)

    /**
     * U-turns are allowed at dead ends.
     */
    public object AllowedAtDeadEnds : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDS)

    /**
     * U-turns are allowed at dead ends and at intersections.
     */
    public object AllowedAtDeadEndsAndIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS)

    /**
     * U-turns are allowed at intersections.
     */
    public object AllowedAtIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATINTERSECTIONS)

    /**
     * Maps each core value back to its singleton object. A core value with no branch here throws
     * IllegalArgumentException, so each new core value needs both an object and a branch.
     */
    internal object Factory {
        fun convertToPublic(coreUTurnPolicy: CoreUTurnPolicy): UTurnPolicy =
            when (coreUTurnPolicy) {
                CoreUTurnPolicy.NOTALLOWED -> NotAllowed
                CoreUTurnPolicy.ALLOWEDATDEADENDS -> AllowedAtDeadEnds
                CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS -> AllowedAtDeadEndsAndIntersections
                CoreUTurnPolicy.ALLOWEDATINTERSECTIONS -> AllowedAtIntersections
                else -> throw IllegalArgumentException("Could not convert internal CoreUTurnPolicy enum value to public type.")
            }
    }
}
