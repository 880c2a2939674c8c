package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAreaUnit
import com.sytenix.internal.wrapping.WrappingFactory

/** Describes the dimensional area of a [Geometry]. */
public class AreaUnit internal constructor(
    internal val coreAreaUnit: CoreAreaUnit
) : MeasurementUnit(coreAreaUnit) {

    /**
     * Constructs a new AreaUnit with the given parameters.
     *
     * @param unitId the AreaUnitId of the unit being created.
     */
    public constructor(unitId: AreaUnitId) : this(coreAreaUnit = CoreAreaUnit(unitId.coreAreaUnitId))

    /**
     * Constructs a new AreaUnit with the given parameters.
     *
     * @param linearUnit the AreaUnit is described in terms of the LinearUnit that is squared.
     */
    public constructor(linearUnit: LinearUnit) : this(
        coreAreaUnit = CoreAreaUnit(
            linearUnit.coreLinearUnit,
        )
    )

    /**
     * The AreaUnitId of this unit.
     */
    public val areaUnitId: AreaUnitId
        get() = AreaUnitId.Factory.convertToPublic(coreAreaUnitId = coreAreaUnit.areaUnitId)

    /**
     * Converts an area value in the given units to an area value in these units.
     *
     * @param fromUnit the AreaUnit to convert from.
     * @param area the area value to convert.
     */
    public fun convertFrom(fromUnit: AreaUnit, area: Double): Double {
        // Example: squareMeters.convertFrom(squareKilometers, 2.0) gives 2,000,000, since one
        // square kilometer is 1,000,000 square meters.
        return coreAreaUnit.convertFrom(fromUnit.coreAreaUnit, area)
    }

    /**
     * Converts an area value in these units to an area value in the given units.
     *
     * @param toUnit the AreaUnit to convert to.
     * @param area the area value to convert.
     */
    public fun convertTo(toUnit: AreaUnit, area: Double): Double {
        // Example: squareFeet.convertTo(squareMeters, 1.0) gives 0.3048^2 = 0.09290304.
        return coreAreaUnit.convertTo(toUnit.coreAreaUnit, area)
    }

    /**
     * Converts an area value in square meters to an area value in these units.
     *
     * @param area the area value to convert.
     */
    public fun fromSquareMeters(area: Double): Double {
        // Example: for AreaUnit(AreaUnitId.Hectares), fromSquareMeters(25000.0) gives 2.5, since
        // one hectare is 10000 square meters.
        return coreAreaUnit.fromSquareMeters(area)
    }

    /**
     * Converts an area value in these units to an area value in square meters.
     *
     * @param area the area value to convert.
     */
    public fun toSquareMeters(area: Double): Double {
        // Example: squareKilometers.toSquareMeters(0.5) gives 500,000.
        return coreAreaUnit.toSquareMeters(area)
    }

    /**
     * Only these four units are predefined, each built once and shared. Others such as acres need
     * AreaUnit(AreaUnitId.Acres) or the LinearUnit constructor.
     */
    public companion object {
        /** The predefined AreaUnit for square meters. */
        public val squareMeters: AreaUnit = AreaUnit(AreaUnitId.SquareMeters)

        /** The predefined AreaUnit for square kilometers. */
        public val squareKilometers: AreaUnit = AreaUnit(AreaUnitId.SquareKilometers)

        /** The predefined AreaUnit for square feet. */
        public val squareFeet: AreaUnit = AreaUnit(AreaUnitId.SquareFeet)

        /** The predefined AreaUnit for square miles. */
        public val squareMiles: AreaUnit = AreaUnit(AreaUnitId.SquareMiles)
    }

    /**
     * Wraps an existing CoreAreaUnit through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreAreaUnit, AreaUnit>(::AreaUnit)

}
