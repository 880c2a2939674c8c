package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackAlignment

/** Determines the rotation behavior of stacked text symbols, which can be used for aligning stacked character and other symbols with line segments or rotating dynamically based on on-screen position. */
public sealed class LabelStackAlignment {

    /** Allows the network to select an appropriate strategy dynamically along with associated LabelPlacement and LabelAttributes. */
    public object Automatic : LabelStackAlignment()

    /** The rotation of the stacked symbol is relative to the text symbol properties. */
    public object TextSymbol : LabelStackAlignment()

    /** Individual stacked characters are rotated for readability. Those which are upright are not rotated, while those which are upside down are rotated 180 degrees. */
    public object Dynamic : LabelStackAlignment()

    internal object Factory {
        /**
         * Maps core alignment values to singletons; must stay the inverse of
         * coreLabelStackAlignment for round trips to hold.
         */
        fun convertToPublic(coreLabelStackAlignment: CoreLabelStackAlignment): LabelStackAlignment {
            // Any core constant not listed throws IllegalArgumentException instead of defaulting
            // to Automatic.
            return when (coreLabelStackAlignment) {
                CoreLabelStackAlignment.AUTOMATIC -> Automatic
                CoreLabelStackAlignment.DYNAMIC -> Dynamic
                CoreLabelStackAlignment.TEXTSYMBOL -> TextSymbol
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelStackAlignment enum value to public type.")
            }
        }
    }
    internal val coreLabelStackAlignment: CoreLabelStackAlignment
        get() {
            // Exhaustive without else, so a new alignment subclass will not compile until mapped
            // here.
            return when (this@LabelStackAlignment) {
                is Automatic -> CoreLabelStackAlignment.AUTOMATIC
                is Dynamic -> CoreLabelStackAlignment.DYNAMIC
                is TextSymbol -> CoreLabelStackAlignment.TEXTSYMBOL
            }
        }
}
