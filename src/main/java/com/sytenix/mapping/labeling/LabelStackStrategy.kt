package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackStrategy

/**
 * The stacking strategy indicates the stacking behavior to use if the stack needs to be reduced
 * because of collisions.
 */
public sealed class LabelStackStrategy(
    internal val coreLabelStackStrategy: CoreLabelStackStrategy
) {
    /**
     * Stack can be disassembled in any manner necessary to maximize label placement.
     */
    public object Allow : LabelStackStrategy(CoreLabelStackStrategy.ALLOW)

    /**
     * The stacking strategy is chosen automatically.
     */
    public object Automatic : LabelStackStrategy(CoreLabelStackStrategy.AUTOMATIC)

    /**
     * No stacking strategy.
     */
    public object None : LabelStackStrategy(CoreLabelStackStrategy.NONE)
    /**
     * Returns the shared singleton for each core value, so callers can compare results by
     * identity.
     */
    internal object Factory {
        /**
         * An unmatched core value throws IllegalArgumentException rather than being mapped to
         * Automatic or None.
         */
        fun convertToPublic(coreLabelStackStrategy: CoreLabelStackStrategy): LabelStackStrategy =
            when (coreLabelStackStrategy) {
                CoreLabelStackStrategy.ALLOW -> Allow
                CoreLabelStackStrategy.AUTOMATIC -> Automatic
                CoreLabelStackStrategy.NONE -> None
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelStackStrategy enum value to public type.")
            }
    }
}
