package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceType

/**
 * Each subtype is a singleton bound to one core enum value. That value is what reaches the native
 * layer when a trace type is passed in.
 */
public sealed class UtilityTraceType(internal val coreUtilityTraceType: CoreUtilityTraceType) {

    /** Indicates that you wish to perform a trace that returns connected elements. */
    public object Connected : UtilityTraceType(CoreUtilityTraceType.CONNECTED)

    /** Indicates that you wish to perform a downstream trace. */
    public object Downstream : UtilityTraceType(CoreUtilityTraceType.DOWNSTREAM)

    /** Indicate that you wish to perform an isolation trace. */
    public object Isolation : UtilityTraceType(CoreUtilityTraceType.ISOLATION)

    /** Indicates that you wish to perform a loop trace. */
    public object Loops : UtilityTraceType(CoreUtilityTraceType.LOOPS)

    /** Indicates that you wish to perform a shortest path trace. */
    public object ShortestPath : UtilityTraceType(CoreUtilityTraceType.SHORTESTPATH)

    /** Indicates that you wish to perform a trace that returns elements in the subnework. */
    public object Subnetwork : UtilityTraceType(CoreUtilityTraceType.SUBNETWORK)

    /** Indicates that you wish to perform an upstream trace. */
    public object Upstream : UtilityTraceType(CoreUtilityTraceType.UPSTREAM)

    internal object Factory {

        fun convertToPublic(coreUtilityTraceType: CoreUtilityTraceType): UtilityTraceType {
            // Branch order need not follow declaration order, because each core value matches one
            // branch. A core value without a branch throws IllegalArgumentException, so a new
            // trace type needs both an object and a branch here.
            return when (coreUtilityTraceType) {
                CoreUtilityTraceType.CONNECTED -> Connected
                CoreUtilityTraceType.SUBNETWORK -> Subnetwork
                CoreUtilityTraceType.UPSTREAM -> Upstream
                CoreUtilityTraceType.DOWNSTREAM -> Downstream
                CoreUtilityTraceType.ISOLATION -> Isolation
                CoreUtilityTraceType.LOOPS -> Loops
                CoreUtilityTraceType.SHORTESTPATH -> ShortestPath
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreUtilityTraceType enum value to public type."
                )
            }
        }
    }
}
