package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreBarrierType

/**
 * Defines the type of a barrier that can be used in a network analysis.
 */
public sealed class BarrierType(internal val coreBarrierType: CoreBarrierType) {

    /**
     * Indicates that a barrier is a 'restriction.'
     *
     * A barrier of type 'restriction' will prevent traversal past the barrier for connected edges.
     */
    public object Restriction : BarrierType(CoreBarrierType.RESTRICTION)

    /**
     * Indicates that a barrier is a 'cost adjustment.'
     *
     * A server barrier of type 'cost adjustment' may result in a cost adjustment on one or more
     * edges.
     */
    public object CostAdjustment : BarrierType(CoreBarrierType.COSTADJUSTMENT)

    /**
     * Only these two barrier types convert. Any other core constant throws
     * IllegalArgumentException, so a new core type needs both a matching object and a branch here.
     */
    internal object Factory {
        // Convert an internal CoreEnum value to a public BarrierType
        fun convertToPublic(coreBarrierType: CoreBarrierType): BarrierType = when(coreBarrierType) {
            CoreBarrierType.RESTRICTION -> Restriction
            CoreBarrierType.COSTADJUSTMENT -> CostAdjustment
            else -> throw IllegalArgumentException("Could not convert internal CoreBarrierType enum value to public type.")
        }
    }
}
