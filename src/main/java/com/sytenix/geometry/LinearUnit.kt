package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A definition for a linear unit to be used by various measuring
 * or query operations.
 */
public class LinearUnit internal constructor(internal val coreLinearUnit: CoreLinearUnit) :
  MeasurementUnit(coreLinearUnit) {

  /** Identifies the unit of the standard types. */
  public val linearUnitId: LinearUnitId
    get() = LinearUnitId.Factory.convertToPublic(coreLinearUnit.linearUnitId)

  /**
   * The internal object used to construct a [LinearUnit].
   */
  internal object Factory : WrappingFactory<CoreLinearUnit, LinearUnit>(::LinearUnit)

  /**
   * Constructs a LinearUnit from the supplied [AreaUnit].
   */
  public constructor(areaUnit: AreaUnit) : this(CoreLinearUnit(areaUnit.coreAreaUnit))

  /**
   * Constructs a LinearUnit from the standard [com.sytenix.geometry.LinearUnitId]
   */
  public constructor(unitId: LinearUnitId) : this(CoreLinearUnit(unitId.coreLinearUnitId))

  /**
   * Converts the supplied [value] from another [fromUnit] to this unit.
   *
   * Input and output units: Linear - meters or units based on the LinearUnit
   */
  public fun convertFrom(fromUnit: LinearUnit, value: Double): Double {
    // This converts into this unit from fromUnit. For example, meters.convertFrom(kilometers, 2.0)
    // gives 2000.0.
    return coreLinearUnit.convertFrom(fromUnit.coreLinearUnit, value)
  }

  /**
   * Converts the supplied [value] from this unit to another [toUnit].
   *
   * Input and output units: Linear - meters or units based on the LinearUnit
   */
  public fun convertTo(toUnit: LinearUnit, value: Double): Double {
    // This converts out of this unit into toUnit, the opposite direction from convertFrom. For
    // example, kilometers.convertTo(meters, 2.0) also gives 2000.0.
    return coreLinearUnit.convertTo(toUnit.coreLinearUnit, value)
  }

  /**
   * Converts meters to the current unit.
   *
   * Input and output units: Linear - meters or units based on the LinearUnit
   */
  public fun fromMeters(value: Double): Double {
    // The input is in meters and the output is in this unit. For example, feet.fromMeters(0.3048)
    // gives 1.0.
    return coreLinearUnit.fromMeters(value)
  }

  /**
   * Converts the current unit to meters.
   *
   * Input and output units: Linear - meters or units based on the LinearUnit
   */
  public fun toMeters(value: Double): Double {
    // The input is in this unit and the output is in meters, the inverse of fromMeters.
    return coreLinearUnit.toMeters(value)
  }

  /**
   * Each of these is built once when the companion initializes, so every access returns the same
   * shared instance.
   */
  public companion object {
    /** Represents meters. */
    public val meters: LinearUnit = LinearUnit(LinearUnitId.Meters)

    /** Represents kilometers. */
    public val kilometers: LinearUnit = LinearUnit(LinearUnitId.Kilometers)

    /** Represents feet. */
    public val feet: LinearUnit = LinearUnit(LinearUnitId.Feet)

    /** Represents miles. */
    public val miles: LinearUnit = LinearUnit(LinearUnitId.Miles)
  }
}
