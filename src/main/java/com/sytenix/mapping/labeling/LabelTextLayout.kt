package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextLayout

/**
 * The text layout allows the labels to be rotated line by line.
 */
public sealed class LabelTextLayout(
    internal val coreLabelTextLayout: CoreLabelTextLayout
) {
    /**
     * The text layout is chosen automatically.
     */
    public object Automatic : LabelTextLayout(CoreLabelTextLayout.AUTOMATIC)

    /**
     * Lines of text will follow the feature.
     */
    public object FollowFeature : LabelTextLayout(CoreLabelTextLayout.FOLLOWFEATURE)

    /**
     * Lines of text will be horizontal.
     */
    public object Horizontal : LabelTextLayout(CoreLabelTextLayout.HORIZONTAL)

    /**
     * Lines of text will be perpendicular.
     */
    public object Perpendicular : LabelTextLayout(CoreLabelTextLayout.PERPENDICULAR)

    /**
     * Lines of text will be straight.
     */
    public object Straight : LabelTextLayout(CoreLabelTextLayout.STRAIGHT)
    /**
     * Maps core values to the five singleton objects. A case added to the sealed class also needs
     * a branch here, or reading it back from the core throws.
     */
    internal object Factory {
        /**
         * An unmatched value throws IllegalArgumentException, and no default layout is
         * substituted.
         */
        fun convertToPublic(coreLabelTextLayout: CoreLabelTextLayout): LabelTextLayout =
            when (coreLabelTextLayout) {
                CoreLabelTextLayout.AUTOMATIC -> Automatic
                CoreLabelTextLayout.FOLLOWFEATURE -> FollowFeature
                CoreLabelTextLayout.HORIZONTAL -> Horizontal
                CoreLabelTextLayout.PERPENDICULAR -> Perpendicular
                CoreLabelTextLayout.STRAIGHT -> Straight
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelTextLayout enum value to public type.")
            }
    }
}
