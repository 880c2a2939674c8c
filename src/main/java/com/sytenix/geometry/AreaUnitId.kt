package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAreaUnitId

/**
 * An AreaUnitId indicates the type of unit that an [AreaUnit] specifies.
 */
public sealed class AreaUnitId(internal val coreAreaUnitId: CoreAreaUnitId) {

    /** An acre. 1 acre = 0.0015625 square miles. */
    public object Acres : AreaUnitId(CoreAreaUnitId.ACRES)

    /** A hectare. 1 hectare = 10000 square meters. */
    public object Hectares : AreaUnitId(CoreAreaUnitId.HECTARES)

    /**
     * A measurement unit other than the predefined ones in [AreaUnitId].
     */
    public object Other : AreaUnitId(CoreAreaUnitId.OTHER)

    /** A square centimeter. 1 square centimeter = 1/10000 square meter. */
    public object SquareCentimeters : AreaUnitId(CoreAreaUnitId.SQUARECENTIMETERS)

    /** A square decimeter. 1 square decimeter = 1/100 square meter. */
    public object SquareDecimeters : AreaUnitId(CoreAreaUnitId.SQUAREDECIMETERS)

    /** A square foot. 1 square foot = 0.3048^2 square meters or 144 square inches. */
    public object SquareFeet : AreaUnitId(CoreAreaUnitId.SQUAREFEET)

    /**
     * A square kilometer. 1 square meter = 1/1,000,000 square kilometer.
     */
    public object SquareKilometers : AreaUnitId(CoreAreaUnitId.SQUAREKILOMETERS)

    /** A square meter. The base unit of area. */
    public object SquareMeters : AreaUnitId(CoreAreaUnitId.SQUAREMETERS)

    /**
     * A square millimeter. 1 square millimeter = 1/1,000,000 square meter
     */
    public object SquareMillimeters : AreaUnitId(CoreAreaUnitId.SQUAREMILLIMETERS)

    /** A square mile. 1 square mile = 5280^2 square feet. */
    public object SquareMiles : AreaUnitId(CoreAreaUnitId.SQUAREMILES)

    /** A square yard. 1 square yard = 3^2 square feet or 1296 square inches. */
    public object SquareYards : AreaUnitId(CoreAreaUnitId.SQUAREYARDS)

    /**
     * Factory to convert the CoreAreaUnitID to a public api type.
     */
    internal object Factory {
        /**
         * Every branch returns one of the singleton objects, so results compare by identity. Core
         * values without a branch throw IllegalArgumentException, so a new id needs both an object
         * and a branch.
         */
        fun convertToPublic(coreAreaUnitId: CoreAreaUnitId): AreaUnitId =
            when (coreAreaUnitId) {
                // OTHER maps to Other, so a unit outside the predefined list still gets an id
                // instead of throwing.
                CoreAreaUnitId.OTHER -> Other

                // From the definitions above, one acre is 0.0015625 × 5280^2 = 43,560 square feet,
                // about 4046.86 square meters.
                CoreAreaUnitId.ACRES -> Acres

                CoreAreaUnitId.HECTARES -> Hectares

                CoreAreaUnitId.SQUARECENTIMETERS -> SquareCentimeters

                CoreAreaUnitId.SQUAREDECIMETERS -> SquareDecimeters

                CoreAreaUnitId.SQUAREFEET -> SquareFeet

                CoreAreaUnitId.SQUAREKILOMETERS -> SquareKilometers

                CoreAreaUnitId.SQUAREMETERS -> SquareMeters

                CoreAreaUnitId.SQUAREMILLIMETERS -> SquareMillimeters

                // One square mile is 5280^2 = 27,878,400 square feet, which at 0.09290304 square
                // meters each is about 2,589,988 square meters.
                CoreAreaUnitId.SQUAREMILES -> SquareMiles

                CoreAreaUnitId.SQUAREYARDS -> SquareYards

                else -> throw IllegalArgumentException("Could not convert internal CoreAreaUnitId enum value to public type.")
            }
    }
}
