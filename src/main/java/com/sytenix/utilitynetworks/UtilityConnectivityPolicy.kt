/*
 * Pairs each core connectivity policy value with one of three singleton public objects, each of
 * which keeps its core value for calls back into the core layer. The internal Factory maps core
 * values to these objects.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityConnectivityPolicy

/**
 * An enum of the connectivity association policies.
 */
public sealed class UtilityConnectivityPolicy(
    internal val coreUtilityConnectivityPolicy: CoreUtilityConnectivityPolicy
) {
    /** No connectivity is created. */
    public data object None : UtilityConnectivityPolicy(CoreUtilityConnectivityPolicy.NONE) {
        /**
         * Overrides the data object's default string so each object prints only its bare name.
         */
        override fun toString(): String = "None"
    }

    /** Snaps to the nearest vertex. */
    public data object AnyVertex : UtilityConnectivityPolicy(CoreUtilityConnectivityPolicy.ANYVERTEX) {
        override fun toString(): String = "AnyVertex"
    }

    /** Snaps to the nearest end vertex. */
    public data object EndVertex : UtilityConnectivityPolicy(CoreUtilityConnectivityPolicy.ENDVERTEX) {
        override fun toString(): String = "EndVertex"
    }

    internal object Factory {
        fun convertToPublic(
            coreUtilityConnectivityPolicy: CoreUtilityConnectivityPolicy
        ): UtilityConnectivityPolicy {
            // Returns the existing singleton rather than a new instance, so results compare equal
            // by identity; any core value not listed here throws IllegalArgumentException.
            return when(coreUtilityConnectivityPolicy) {
                CoreUtilityConnectivityPolicy.NONE -> None
                CoreUtilityConnectivityPolicy.ANYVERTEX -> AnyVertex
                CoreUtilityConnectivityPolicy.ENDVERTEX -> EndVertex
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreUtilityConnectivityPolicy " +
                        "enum value to public type."
                )
            }
        }
    }
}
