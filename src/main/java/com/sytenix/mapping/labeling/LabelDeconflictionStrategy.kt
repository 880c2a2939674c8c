package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelDeconflictionStrategy

/**
 * Indicate the deconfliction strategy for determining how to handle conflicting labels.
 */
public sealed class LabelDeconflictionStrategy protected constructor(
    internal val coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy) {

    /**
     * Indicates the automatic deconfliction strategy.
     */
    public object Automatic : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.AUTOMATIC)

    /**
     * Indicates the dynamic deconfliction strategy.
     */
    public object Dynamic : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.DYNAMIC)

    /**
     * Indicates the dynamic never remove deconfliction strategy.
     */
    public object DynamicNeverRemove:
        LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE)

    /**
     * Indicates the none deconfliction strategy.
     */
    public object None : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.NONE)

    /**
     * Indicates the static deconfliction strategy.
     */
    public object Static : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.STATIC)

    /**
     * Converts a core strategy back to the public singleton. Each branch must name the same core
     * value the singleton was built with, or a round trip through the core object returns a
     * different strategy.
     */
    internal object Factory {
        fun convertToPublic(
            coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy): LabelDeconflictionStrategy =
            when (coreLabelDeconflictionStrategy) {
                CoreLabelDeconflictionStrategy.AUTOMATIC -> Automatic
                CoreLabelDeconflictionStrategy.DYNAMIC -> Dynamic
                // DYNAMICNEVERREMOVE is a separate core value from DYNAMIC and must keep its own
                // branch and object.
                CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE -> DynamicNeverRemove
                CoreLabelDeconflictionStrategy.NONE -> None
                CoreLabelDeconflictionStrategy.STATIC -> Static
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelDeconflictionStrategy " +
                    "enum value to public type.")
            }
    }
}
