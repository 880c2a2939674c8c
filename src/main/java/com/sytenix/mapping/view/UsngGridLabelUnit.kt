package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUSNGGridLabelUnit

/**
 * Defines the display unit for the USNG grid labels.
 *
 */
public sealed class UsngGridLabelUnit(
    internal val coreUsngGridLabelUnit: CoreUSNGGridLabelUnit,
){
    /**
     * Specifies that labels should be displayed in kilometers if they are greater than 1000
     * meters. Otherwise, they will be displayed in meters.
     */
    public object KilometersMeters : UsngGridLabelUnit(CoreUSNGGridLabelUnit.KILOMETERSMETERS)

    /**
     * Specifies that labels should always be displayed in meters.
     */
    public object Meters : UsngGridLabelUnit(CoreUSNGGridLabelUnit.METERS)

    /**
     * Maps core values back to the singleton objects, so callers can compare label units by
     * identity.
     */
    internal object Factory  {
        public fun convertToPublic(coreUsngGridLabelUnit: CoreUSNGGridLabelUnit) : UsngGridLabelUnit {
            return when (coreUsngGridLabelUnit) {
                CoreUSNGGridLabelUnit.KILOMETERSMETERS -> KilometersMeters
                // Any other core value has no public counterpart and throws
                // IllegalArgumentException.
                CoreUSNGGridLabelUnit.METERS -> Meters
                else -> throw IllegalArgumentException("Could not convert internal CoreUSNGGridLabelUnit enum value to public type.")
            }
        }
    }
}
