package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackSeparatorBreakPosition

/**
 * Specifies where to break the label if the `LabelStackSeparator` is forced to be shown.
 */
public sealed class LabelStackSeparatorBreakPosition(internal val coreLabelStackSeparatorBreakPosition: CoreLabelStackSeparatorBreakPosition) {

    /**
     * The `LabelStackSeparator` will be placed after the first line of text in a multi-line label
     * definition.
     */
    public object After : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.AFTER)

    /**
     * The position of the `LabelStackSeparator` is determined automatically.
     */
    public object Automatic : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.AUTOMATIC)

    /**
     * The `LabelStackSeparator` will be placed before the first line of text in a multi-line label
     * definition.
     */
    public object Before : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.BEFORE)
    /**
     * Each public object carries its core value, so converting from public to core needs no code
     * here. This object handles only the core-to-public direction.
     */
    internal object Factory {
        /**
         * A core value with no matching case throws IllegalArgumentException instead of falling
         * back to Automatic, so an unmapped value surfaces when breakPosition is read.
         */
        fun convertToPublic(coreLabelStackSeparatorBreakPosition: CoreLabelStackSeparatorBreakPosition): LabelStackSeparatorBreakPosition =
            when (coreLabelStackSeparatorBreakPosition) {
                CoreLabelStackSeparatorBreakPosition.AFTER -> After
                CoreLabelStackSeparatorBreakPosition.AUTOMATIC -> Automatic
                CoreLabelStackSeparatorBreakPosition.BEFORE -> Before
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelStackSeparatorBreakPosition enum value to public type.")
            }
    }
}
