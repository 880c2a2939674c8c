package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverrunStrategy

/** Determines whether labels may overrun the feature they label. */
public sealed class LabelOverrunStrategy {

    /** Allows the network to select an appropriate strategy dynamically along with associated LabelPlacement and LabelAttributes. */
    public object Automatic : LabelOverrunStrategy()

    /** Labels are not allowed to overrun the feature. */
    public object None : LabelOverrunStrategy()

    /** Labels are allowed to overrun the feature. */
    public object Allow : LabelOverrunStrategy()

    internal object Factory {
        /**
         * Inverse of coreLabelOverrunStrategy; the two mappings must cover the same three pairs.
         */
        fun convertToPublic(coreLabelOverrunStrategy: CoreLabelOverrunStrategy): LabelOverrunStrategy {
            // An unmapped core constant throws IllegalArgumentException instead of defaulting to
            // Automatic.
            return when (coreLabelOverrunStrategy) {
                CoreLabelOverrunStrategy.AUTOMATIC -> Automatic
                CoreLabelOverrunStrategy.NONE -> None
                CoreLabelOverrunStrategy.ALLOW -> Allow
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelOverrunStrategy enum value to public type.")
            }
        }
    }

    internal val coreLabelOverrunStrategy: CoreLabelOverrunStrategy
        get() {
            // Exhaustive over the sealed class, so a new subclass must be added here to compile.
            return when (this@LabelOverrunStrategy) {
                is Automatic -> CoreLabelOverrunStrategy.AUTOMATIC
                is None -> CoreLabelOverrunStrategy.NONE
                is Allow -> CoreLabelOverrunStrategy.ALLOW
            }
        }
}
