package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackBreakPosition

/** Determines where texts for label descriptions are broken into separate stacks if a stacking flag property is specified. */
public sealed class LabelStackBreakPosition {

    /** Allows an appropriate break position to be selected automatically. */
    public object Automatic : LabelStackBreakPosition()

    /** Breaks text for label descriptions before the stack flag. */
    public object Before : LabelStackBreakPosition()

    /** Breaks text for label descriptions after the stack flag. */
    public object After : LabelStackBreakPosition()

    internal object Factory {
        /**
         * Inverse of coreLabelStackBreakPosition; both must pair the same three constants.
         */
        fun convertToPublic(coreLabelStackBreakPosition: CoreLabelStackBreakPosition): LabelStackBreakPosition {
            // Unmapped core values throw IllegalArgumentException instead of falling back to
            // Automatic.
            return when (coreLabelStackBreakPosition) {
                CoreLabelStackBreakPosition.AUTOMATIC -> Automatic
                CoreLabelStackBreakPosition.AFTER -> After
                CoreLabelStackBreakPosition.BEFORE -> Before
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelStackBreakPosition enum value to public type.")
            }
        }
    }
    internal val coreLabelStackBreakPosition: CoreLabelStackBreakPosition
        get() {
            // The sealed class makes this exhaustive, so a new break position must be added here
            // to compile.
            return when (this@LabelStackBreakPosition) {
                is Automatic -> CoreLabelStackBreakPosition.AUTOMATIC
                is After -> CoreLabelStackBreakPosition.AFTER
                is Before -> CoreLabelStackBreakPosition.BEFORE
            }
        }
}
