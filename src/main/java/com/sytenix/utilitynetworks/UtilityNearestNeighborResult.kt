package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNearestNeighborResult

/**
 * Defines whether the nearest neighbor input or barrier was satisfied.
 */
public sealed class UtilityNearestNeighborResult(
    internal val coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult
) {

    /**
     * The query poses no constraint on the number of nearest neighbors.
     */
    public object NotApplicable : UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.NOTAPPLICABLE)

    /**
     * All requested nearest neighbors were found.
     */
    public object AllRequestedNeighborsFound : UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND)

    /**
     * Fewer than all requested nearest neighbors were found.
     */
    public object FewerNeighborsFound : UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND)

    public object Factory {

        /**
         * Maps each known core value to its singleton, so callers can compare results by identity.
         */
        public fun convertToPublic(coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult): UtilityNearestNeighborResult {
            // Any core value without a branch throws IllegalArgumentException. A new core value
            // needs its own case here.
            return when (coreUtilityNearestNeighborResult) {
                CoreUtilityNearestNeighborResult.NOTAPPLICABLE -> NotApplicable
                CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND -> AllRequestedNeighborsFound
                CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND -> FewerNeighborsFound
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityNearestNeighborResult enum value to public type.")
            }
        }
    }
}
