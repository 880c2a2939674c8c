package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityContainerSplitPolicy

/**
 * An enum for the options on how to handle content in containers being split.
 */
public sealed class UtilityContainerSplitPolicy(
    internal val coreUtilityContainerSplitPolicy: CoreUtilityContainerSplitPolicy
) {

    /**
     * Unspecified value.
     */
    public data object None : UtilityContainerSplitPolicy(CoreUtilityContainerSplitPolicy.NONE) {
        override fun toString(): String = "None"
    }

    /**
     * Split containers and place half the contents into each new container.
     */
    public data object SplitContent :
        UtilityContainerSplitPolicy(CoreUtilityContainerSplitPolicy.SPLITCONTENT) {
        override fun toString(): String = "SplitContent"
    }

    /**
     * Do not split containers that have attached content. However, this allows empty
     * containers to be split.
     */
    public data object DoNotSplitContent :
        UtilityContainerSplitPolicy(CoreUtilityContainerSplitPolicy.DONOTSPLITCONTENT) {
        override fun toString(): String = "DoNotSplitContent"
    }

    /**
     * An object used to convert CoreUtilityContainerSplitPolicy objects into their
     * public API counterparts.
     */
    internal object Factory {
        /**
         * Always returns one of the shared data objects, so the results of two conversions compare
         * equal by identity.
         */
        fun convertToPublic(
            coreUtilityContainerSplitPolicy: CoreUtilityContainerSplitPolicy
        ): UtilityContainerSplitPolicy {
            // The branch order does not matter, since each core constant maps to exactly one
            // public object.
            return when(coreUtilityContainerSplitPolicy) {
                CoreUtilityContainerSplitPolicy.NONE -> None
                CoreUtilityContainerSplitPolicy.DONOTSPLITCONTENT -> DoNotSplitContent
                CoreUtilityContainerSplitPolicy.SPLITCONTENT -> SplitContent
                else -> {
                    // Reached for any core value without a public counterpart. A new core constant
                    // must be added here as well as declared as a data object above.
                    throw IllegalArgumentException(
                        "Could not convert internal CoreUtilityContainerSplitPolicy " +
                            "enum value to public type."
                    )
                }
            }
        }
    }
}
