/*
 * Wraps the four native slope measures as singleton objects and maps native values back to them
 * through Factory.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreSlopeType

/**
 * Defines an enumerated list of slope type definitions.
 *
 */
public sealed class SlopeType(internal val coreSlopeType: CoreSlopeType) {

    public object Degree : SlopeType(CoreSlopeType.DEGREE)
    public object None : SlopeType(CoreSlopeType.NONE)
    public object PercentRise : SlopeType(CoreSlopeType.PERCENTRISE)
    public object Scaled : SlopeType(CoreSlopeType.SCALED)

    /**
     * Each native value maps to exactly one object; NONE becomes the None object, not null, and
     * any unlisted native value throws IllegalArgumentException.
     */
    internal object Factory {
        fun convertToPublic(coreSlopeType: CoreSlopeType): SlopeType {
            return when (coreSlopeType) {
                CoreSlopeType.DEGREE -> Degree
                CoreSlopeType.NONE -> None
                CoreSlopeType.PERCENTRISE -> PercentRise
                CoreSlopeType.SCALED -> Scaled
                else -> throw IllegalArgumentException("Could not convert internal CoreSlopeType enum value to public type.")
            }
        }
    }
}
