package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelAngleRotationType

/**
 * Indicates how text angle is calculated.
 */
public sealed class LabelAngleRotationType protected constructor(internal val coreLabelAngleRotationType: CoreLabelAngleRotationType) {

    /**
     * The arithmetic label angle rotation type.
     */
    public object Arithmetic : LabelAngleRotationType(CoreLabelAngleRotationType.ARITHMETIC)

    /**
     * The automatic label angle rotation type.
     */
    public object Automatic : LabelAngleRotationType(CoreLabelAngleRotationType.AUTOMATIC)

    /**
     * The geographic label angle rotation type.
     */
    public object Geographic : LabelAngleRotationType(CoreLabelAngleRotationType.GEOGRAPHIC)

    /**
     * Maps a core value back to its public singleton, so every core value must get its own branch
     * here to come back as the matching object.
     */
    internal object Factory {
        fun convertToPublic(coreLabelAngleRotationType: CoreLabelAngleRotationType): LabelAngleRotationType =
            when (coreLabelAngleRotationType) {
                CoreLabelAngleRotationType.AUTOMATIC ->  Automatic
                CoreLabelAngleRotationType.ARITHMETIC -> Arithmetic
                CoreLabelAngleRotationType.GEOGRAPHIC -> Geographic
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelAngleRotationType enum value to public type.")
            }
    }
}
