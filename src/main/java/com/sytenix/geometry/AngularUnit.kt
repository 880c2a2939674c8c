package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Every conversion delegates to the wrapped CoreAngularUnit, which is also handed to
 * MeasurementUnit. The constructor is internal, so outside code builds units from an
 * AngularUnitId.
 */
public class AngularUnit internal constructor(
    internal val coreAngularUnit: CoreAngularUnit
) : MeasurementUnit(coreAngularUnit) {

    /**
     * Create a new AngularUnit with the given parameters.
     *
     * @param unitId The AngularUnitId of the unit being created.
     */
    public constructor(unitId: AngularUnitId) : this(
        CoreAngularUnit(unitId.coreAngularUnitId)
    )

    /**
     * The AngularUnitId of this unit.
     */
    public val angularUnitId: AngularUnitId
        get() = AngularUnitId.Factory.convertToPublic(coreAngularUnitId = coreAngularUnit.angularUnitId)

    /**
     * Convert an angular value in the given units to an angular value in this units.
     *
     * @param fromUnit The AngularUnit to convert from.
     * @param angle The angular value to convert.
     */
    public fun convertFrom(fromUnit: AngularUnit, angle: Double): Double =
        coreAngularUnit.convertFrom(fromUnit.coreAngularUnit, angle)

    /**
     * Convert an angular value in this unit to an angular value in the given unit.
     *
     * @param toUnit The AngularUnit to convert to.
     * @param angle The angular value to convert.
     */
    public fun convertTo(toUnit: AngularUnit, angle: Double): Double =
        coreAngularUnit.convertTo(toUnit.coreAngularUnit, angle)

    /**
     * Convert an angular value in radians to an angular value in this units.
     *
     * @param radians The angular value in radians to convert.
     */
    public fun fromRadians(radians: Double): Double = coreAngularUnit.fromRadians(radians)

    /**
     * Convert an angular value in this units to an angular value in radians.
     *
     * @param angle The angular value to convert.
     */
    public fun toRadians(angle: Double): Double = coreAngularUnit.toRadians(angle)

    /**
     * Both values are built once when the companion initializes, so every read returns the same
     * shared instance.
     */
    public companion object {
        public val degrees: AngularUnit = AngularUnit(AngularUnitId.Degrees)

        public val radians: AngularUnit = AngularUnit(AngularUnitId.Radians)
    }

    /**
     * Wraps an existing CoreAngularUnit through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreAngularUnit, AngularUnit>(::AngularUnit)
}
