package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRemoveDuplicatesStrategy

/** Determines how duplicate labels should be suppressed. */
public sealed class LabelRemoveDuplicatesStrategy {

    /** Allows the network to choose an appropriate strategy dynamically along with associated label placement and label attributes. */
    public object Automatic : LabelRemoveDuplicatesStrategy()

    /** Does not suppress any duplicate labels. This might be used for a design requiring labeling to appear near each vertex of a feature (such as a callout) or when multiple rule-based expressions are collapsed to a single LabelDefinition object. */
    public object None : LabelRemoveDuplicatesStrategy()

    /** Suppresses duplicate labels by label class. */
    public object LabelClass : LabelRemoveDuplicatesStrategy()

    /** Suppresses duplicate labels by feature type. */
    public object FeatureType : LabelRemoveDuplicatesStrategy()

    /** Suppresses duplicate labels by all label classes and feature types. */
    public object All : LabelRemoveDuplicatesStrategy()

    internal object Factory {
        /**
         * Branches are listed in a different order from the declarations; that is harmless because
         * each branch matches exactly one core constant. The mapping must stay the inverse of
         * coreLabelRemoveDuplicatesStrategy so values survive a round trip.
         */
        fun convertToPublic(coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy): LabelRemoveDuplicatesStrategy {
            // A core constant with no branch throws IllegalArgumentException rather than being
            // read as None or Automatic, which would change how duplicates are suppressed.
            return when (coreLabelRemoveDuplicatesStrategy) {
                CoreLabelRemoveDuplicatesStrategy.AUTOMATIC -> Automatic
                CoreLabelRemoveDuplicatesStrategy.ALL -> All
                CoreLabelRemoveDuplicatesStrategy.FEATURETYPE -> FeatureType
                CoreLabelRemoveDuplicatesStrategy.LABELCLASS -> LabelClass
                CoreLabelRemoveDuplicatesStrategy.NONE -> None
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelRemoveDuplicatesStrategy enum value to public type.")
            }
        }
    }
    internal val coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy
        get() {
            // No else branch: the sealed hierarchy makes this exhaustive, so any new strategy must
            // be mapped before it compiles.
            return when (this@LabelRemoveDuplicatesStrategy) {
                is Automatic -> CoreLabelRemoveDuplicatesStrategy.AUTOMATIC
                is All -> CoreLabelRemoveDuplicatesStrategy.ALL
                is FeatureType -> CoreLabelRemoveDuplicatesStrategy.FEATURETYPE
                is LabelClass -> CoreLabelRemoveDuplicatesStrategy.LABELCLASS
                is None -> CoreLabelRemoveDuplicatesStrategy.NONE
            }
        }
}
