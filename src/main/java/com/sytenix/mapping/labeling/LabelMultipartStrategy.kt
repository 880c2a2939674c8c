package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelMultipartStrategy

/** Determines how multipart features should be labeled. */
public sealed class LabelMultipartStrategy {

    /** Allows the network to select an appropriate strategy dynamically along with associated LabelPlacement and LabelAttributes. */
    public object Automatic : LabelMultipartStrategy()

    /** Labels the largest part of each multipart feature. */
    public object LabelLargest : LabelMultipartStrategy()

    /** Generates only one label for each multipart feature. */
    public object LabelPerFeature : LabelMultipartStrategy()

    /** Generates a label for each part of a multipart feature. */
    public object LabelPerPart : LabelMultipartStrategy()

    /** Generates a label for each independent section of a multipart feature. */
    public object LabelPerSegment : LabelMultipartStrategy()

    internal object Factory {
        /**
         * Each core constant maps to one singleton, and coreLabelMultipartStrategy must return
         * that same constant, so converting a value out and back leaves it unchanged.
         */
        fun convertToPublic(coreLabelMultipartStrategy: CoreLabelMultipartStrategy): LabelMultipartStrategy {
            // Core values not listed, including any added to the core enum later, throw
            // IllegalArgumentException instead of being treated as Automatic.
            return when (coreLabelMultipartStrategy) {
                CoreLabelMultipartStrategy.AUTOMATIC -> Automatic
                CoreLabelMultipartStrategy.LABELLARGEST -> LabelLargest
                CoreLabelMultipartStrategy.LABELPERFEATURE -> LabelPerFeature
                CoreLabelMultipartStrategy.LABELPERPART -> LabelPerPart
                CoreLabelMultipartStrategy.LABELPERSEGMENT -> LabelPerSegment
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelMultipartStrategy enum value to public type.")
            }
        }
    }
    /**
     * The sealed-class when is exhaustive without else, so a new strategy object must be mapped
     * here before the code compiles.
     */
    internal val coreLabelMultipartStrategy: CoreLabelMultipartStrategy
        get() {
            return when (this@LabelMultipartStrategy) {
                is Automatic -> CoreLabelMultipartStrategy.AUTOMATIC
                is LabelLargest -> CoreLabelMultipartStrategy.LABELLARGEST
                is LabelPerFeature -> CoreLabelMultipartStrategy.LABELPERFEATURE
                is LabelPerPart -> CoreLabelMultipartStrategy.LABELPERPART
                is LabelPerSegment -> CoreLabelMultipartStrategy.LABELPERSEGMENT
            }
        }
}
