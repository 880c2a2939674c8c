package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelBarrierWeight

/**
 * Indicates the weight of the features's barrier.     This type can be used to fine-tune how
 *      the labeling barrier should behave with other features's label and how the label
 *      should be separated other features.
 */
public sealed class LabelBarrierWeight protected constructor(
    internal val coreLabelBarrierWeight: CoreLabelBarrierWeight)
{
    /**
     * The high label barrier weight.
     */
    public object High : LabelBarrierWeight(CoreLabelBarrierWeight.HIGH)

    /**
     * The low label barrier weight.
     */
    public object Low : LabelBarrierWeight(CoreLabelBarrierWeight.LOW)

    /**
     * The medium label barrier weight.
     */
    public object Medium : LabelBarrierWeight(CoreLabelBarrierWeight.MEDIUM)

    /**
     * The none label barrier weight.
     */
    public object None : LabelBarrierWeight(CoreLabelBarrierWeight.NONE)

    /**
     * Inverse of the constructor argument: each core weight returns the singleton built from it.
     * Identity comparisons such as `=== High` rely on this always returning the same object.
     */
    internal object Factory {
        fun convertToPublic(coreLabelBarrierWeight: CoreLabelBarrierWeight): LabelBarrierWeight =
            when (coreLabelBarrierWeight) {
                CoreLabelBarrierWeight.NONE -> None
                CoreLabelBarrierWeight.LOW -> Low
                CoreLabelBarrierWeight.MEDIUM -> Medium
                CoreLabelBarrierWeight.HIGH -> High
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelBarrierWeight enum value to public type.")
            }
    }
}
