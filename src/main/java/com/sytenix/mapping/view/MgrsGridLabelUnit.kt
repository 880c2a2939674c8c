package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreMGRSGridLabelUnit

/**
 * Specifies the units for [MgrsGrid] labels.
 *
 */
public sealed class MgrsGridLabelUnit(internal val coreMgrsGridLabelUnit: CoreMGRSGridLabelUnit) {

    /** Indicates that MGRS grid labels should be shown in kilometers and meters. */
    public object KilometersMeters : MgrsGridLabelUnit(CoreMGRSGridLabelUnit.KILOMETERSMETERS)

    /** Indicates that MGRS grid labels should be shown in meters. */
    public object Meters : MgrsGridLabelUnit(CoreMGRSGridLabelUnit.METERS)

    public object Factory {

        /**
         * Converts a [CoreMGRSGridLabelUnit] into a [MgrsGridLabelUnit].
         */
        public fun convertToPublic(coreMgrsGridLabelUnit: CoreMGRSGridLabelUnit): MgrsGridLabelUnit {
            // Returns the shared singleton objects, so results are identical to KilometersMeters
            // or Meters. Any other core value throws IllegalArgumentException, which the MgrsGrid
            // labelUnit getter passes on.
            return when (coreMgrsGridLabelUnit) {
                CoreMGRSGridLabelUnit.KILOMETERSMETERS -> KilometersMeters
                CoreMGRSGridLabelUnit.METERS -> Meters
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreMGRSGridLabelUnit " +
                            "enum value to public type."
                )
            }
        }
    }
}
