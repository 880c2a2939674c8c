package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverlapStrategy

/** Determines how overlapping label symbols are managed. */
public sealed class LabelOverlapStrategy {

    /** Allows the network to choose an appropriate strategy dynamically along with associated label placement and label attributes. */
    public object Automatic : LabelOverlapStrategy()

    /** Past labels are allowed to be drawn on top of newer labels. The placement of newer labels will not be constrained by the placement of older labels. Labels that overlap with older labels will be placed using the default placement for the newer label. Sites are labeled without any knowledge of where previous labels have been placed. */
    public object Allow : LabelOverlapStrategy()

    /** The placement position of future labels is constrained by the position of past labels. New label placements are constrained to not overlap with past labels, but they are allowed to overlap with other new labels. */
    public object Avoid : LabelOverlapStrategy()

    /** Newer labels are not labeled if they conflict with previous labels that should not be moved. This strategy is much more restrictive than AVOID but is not very computationally expensive. Thus, this technique might be appropriate to label an "overlay" on top of an already printed map. */
    public object Exclude : LabelOverlapStrategy()

    /**
     * Translates core overlap values into the public singletons; this must stay the exact inverse
     * of coreLabelOverlapStrategy, or a strategy read back from the core would differ from the one
     * that was set.
     */
    internal object Factory {
        fun convertToPublic(coreLabelOverlapStrategy: CoreLabelOverlapStrategy): LabelOverlapStrategy {
            // Any core constant without a branch throws IllegalArgumentException, so an unmapped
            // value fails loudly here instead of silently turning into Automatic or Allow.
            return when (coreLabelOverlapStrategy) {
                CoreLabelOverlapStrategy.AUTOMATIC -> Automatic
                CoreLabelOverlapStrategy.ALLOW -> Allow
                CoreLabelOverlapStrategy.AVOID -> Avoid
                CoreLabelOverlapStrategy.EXCLUDE -> Exclude
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelOverlapStrategy enum value to public type.")
            }
        }
    }
    internal val coreLabelOverlapStrategy: CoreLabelOverlapStrategy
        get() {
            // No else branch is needed because the class is sealed; a newly added strategy object
            // breaks compilation until it is given a core constant.
            return when (this@LabelOverlapStrategy) {
                is Automatic -> CoreLabelOverlapStrategy.AUTOMATIC
                is Allow -> CoreLabelOverlapStrategy.ALLOW
                is Avoid -> CoreLabelOverlapStrategy.AVOID
                is Exclude -> CoreLabelOverlapStrategy.EXCLUDE
            }
        }
}
