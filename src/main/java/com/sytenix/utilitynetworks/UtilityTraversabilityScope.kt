/*
 * Pairs each core traversability scope value with one public singleton: edges, junctions, or both.
 * The internal property hands the core value back to the core, so code outside the module sees
 * only the singletons.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraversabilityScope

public sealed class UtilityTraversabilityScope(internal val coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope) {

    /** Traversability cost is set on edge features. */
    public object Edges : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.EDGES)

    /** Traversability cost is set on junction features. */
    public object Junctions : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.JUNCTIONS)

    /** Traversability cost is set on both junction and edge features. */
    public object JunctionsAndEdges : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.JUNCTIONSANDEDGES)

    internal object Factory {

        /**
         * UtilityTraversability.scope calls this on every read and gets the same singleton each
         * time, so its result can be compared by identity. Any other core value throws
         * IllegalArgumentException.
         */
        fun convertToPublic(coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope): UtilityTraversabilityScope {
            return when (coreUtilityTraversabilityScope) {
                CoreUtilityTraversabilityScope.EDGES -> Edges
                CoreUtilityTraversabilityScope.JUNCTIONS -> Junctions
                CoreUtilityTraversabilityScope.JUNCTIONSANDEDGES -> JunctionsAndEdges
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreUtilityTraversabilityScope enum value to public type."
                )
            }
        }
    }
}
