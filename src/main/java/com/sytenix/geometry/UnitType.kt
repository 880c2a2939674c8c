/*
 * Maps core unit-type enum values to public singleton objects: each subclass object stores its
 * core value in coreUnitType, and Factory.convertToPublic maps a core value back to its object.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnitType

/**
 * Sealed with object subclasses, so each kind has one instance and a when over UnitType can be
 * exhaustive.
 */
public sealed class UnitType(
    /**
     * The internal type.
     */
    internal val coreUnitType: CoreUnitType
) {

    /**
     * Angular unit.
     */
    public object AngularUnit : UnitType(CoreUnitType.ANGULARUNIT)

    /**
     * Unit of area.
     */
    public object AreaUnit : UnitType(CoreUnitType.AREAUNIT)

    /**
     * Linear unit.
     */
    public object LinearUnit : UnitType(CoreUnitType.LINEARUNIT)

    /**
     * Unknown unit.
     */
    public object Unknown : UnitType(CoreUnitType.UNKNOWN)

    public object Factory {

        /**
         * Converts a `CoreUnitType` to a public `UnitType`.
         */
        public fun convertToPublic(coreUnitType: CoreUnitType): UnitType {
            // Any core value other than these four throws IllegalArgumentException; it is not
            // mapped to Unknown.
            return when (coreUnitType) {
                CoreUnitType.LINEARUNIT -> LinearUnit
                CoreUnitType.ANGULARUNIT -> AngularUnit
                CoreUnitType.AREAUNIT -> AreaUnit
                CoreUnitType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreUnitType enum value to public type.")
            }
        }
    }
}
