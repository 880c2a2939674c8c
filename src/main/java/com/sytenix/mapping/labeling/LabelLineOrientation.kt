package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineOrientation

/** Determines the directional orientation of line labels. */
public sealed class LabelLineOrientation {

    /** Labels perpendicular to the line direction, similar to `Screen` labeling. Label text is always left to right top to bottom regardless of line origin and end vertex positions, but is  roughly perpendicular to the line. */
    public object Direction : LabelLineOrientation()

    /** Labels along the screen-horizontal. Generally used for contours to ensure that label text is readable. */
    public object Screen : LabelLineOrientation()

    /** Labels follow line direction and are always rotated so that the text is not upside down. The line direction depends on the direction the line's vertices were digitized. */
    public object Unconstrained : LabelLineOrientation()

    /**
     * Converts between the JNI core enum and the public sealed class; both directions must list
     * the same three pairs.
     */
    internal object Factory {
        fun convertToPublic(coreLabelLineOrientation: CoreLabelLineOrientation): LabelLineOrientation {
            // A core constant without a branch here throws IllegalArgumentException rather than
            // falling back to a default orientation.
            return when (coreLabelLineOrientation) {
                CoreLabelLineOrientation.DIRECTION -> Direction
                CoreLabelLineOrientation.SCREEN -> Screen
                CoreLabelLineOrientation.UNCONSTRAINED -> Unconstrained
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelLineOrientation enum value to public type.")
            }
        }
    }
    /**
     * This when has no else branch, so adding a subclass fails to compile until it gets a core
     * constant here.
     */
    internal val coreLabelLineOrientation: CoreLabelLineOrientation
        get() {
            return when (this@LabelLineOrientation) {
                is Direction -> CoreLabelLineOrientation.DIRECTION
                is Screen -> CoreLabelLineOrientation.SCREEN
                is Unconstrained -> CoreLabelLineOrientation.UNCONSTRAINED
            }
        }
}
