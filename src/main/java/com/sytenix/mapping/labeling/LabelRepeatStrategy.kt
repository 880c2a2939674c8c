package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRepeatStrategy

/** Determines whether line labels can be repeated within a polyline feature or a polygon feature's holes at recurring intervals. */
public sealed class LabelRepeatStrategy {

    /** Allows the network to select an appropriate strategy dynamically along with associated LabelPlacement and LabelAttributes. */
    public object Automatic : LabelRepeatStrategy()

    /**
     * Labels will not be repeated within a single feature.
     * /note This is not generally recommended for labels with curved placement, as there will often be a large section of
     * the curved label occupying a lot of blank space, with the text typically positioned above or below the line.
     * This can result in labels frequently overlapping with other polylines, sometimes without obvious reason.
     */
    public object None : LabelRepeatStrategy()

    /**
     * Repeat labels within a single feature or a polygon feature's holes.
     * /note Line labels can be repeated within a polyline feature or a polygon feature's holes at recurring intervals
     * indicated by the repetitionInterval property in the LabelsRepetitionProperties class.
     */
    public object Repeat : LabelRepeatStrategy()

    internal object Factory {
        /**
         * Converts a core repeat value to its singleton; the pairs here must match
         * coreLabelRepeatStrategy exactly so a strategy read back from the core equals the one
         * that was set.
         */
        fun convertToPublic(coreLabelRepeatStrategy: CoreLabelRepeatStrategy): LabelRepeatStrategy {
            // Unlisted core constants throw IllegalArgumentException; none of them is quietly
            // mapped to None, which would stop labels from repeating.
            return when (coreLabelRepeatStrategy) {
                CoreLabelRepeatStrategy.AUTOMATIC -> Automatic
                CoreLabelRepeatStrategy.NONE -> None
                CoreLabelRepeatStrategy.REPEAT -> Repeat
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelRepeatStrategy enum value to public type.")
            }
        }
    }
    internal val coreLabelRepeatStrategy: CoreLabelRepeatStrategy
        get() {
            // Because the class is sealed, this when needs no else, and adding a subclass forces a
            // matching core constant here.
            return when (this@LabelRepeatStrategy) {
                is Automatic -> CoreLabelRepeatStrategy.AUTOMATIC
                is None -> CoreLabelRepeatStrategy.NONE
                is Repeat -> CoreLabelRepeatStrategy.REPEAT
            }
        }
}
