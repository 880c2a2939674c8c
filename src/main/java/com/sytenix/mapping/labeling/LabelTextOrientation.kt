package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextOrientation

/**
 * The label text orientation allows the labels to be rotated as a unit.
 */
public sealed class LabelTextOrientation(
    internal val coreLabelTextOrientation: CoreLabelTextOrientation
) {
    /**
     * Let the renderer choose how labels should be oriented, based on the label placement.
     */
    public object Automatic : LabelTextOrientation(CoreLabelTextOrientation.AUTOMATIC)

    /**
     * Labels will be rotated to follow the Direction field, if available.
     */
    public object Direction : LabelTextOrientation(CoreLabelTextOrientation.DIRECTION)

    /**
     * Labels will not be rotated; instead, labels will be always drawn parallel to the screen.
     */
    public object Screen : LabelTextOrientation(CoreLabelTextOrientation.SCREEN)
    /**
     * Reverses the coreLabelTextOrientation field that each object carries. It returns the shared
     * object, so identity comparison with Screen or Direction works.
     */
    internal object Factory {
        /**
         * A core value without a branch throws IllegalArgumentException instead of defaulting to
         * Automatic.
         */
        fun convertToPublic(coreLabelTextOrientation: CoreLabelTextOrientation): LabelTextOrientation =
            when (coreLabelTextOrientation) {
                CoreLabelTextOrientation.AUTOMATIC -> Automatic
                CoreLabelTextOrientation.DIRECTION -> Direction
                CoreLabelTextOrientation.SCREEN -> Screen
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelTextOrientation enum value to public type.")
            }
    }
}
