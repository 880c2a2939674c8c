package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreAttributeUnit

/**
 * Defines the various units that a network attribute can be measured in.
 */
public sealed class AttributeUnit(internal val coreAttributeUnit: CoreAttributeUnit) {

    /**
     * The unit of measurement is unknown.
     */
    public object Unknown : AttributeUnit(CoreAttributeUnit.UNKNOWN)

    /**
     * The unit of measurement is inches.
     */
    public object Inches : AttributeUnit(CoreAttributeUnit.INCHES)

    /**
     * The unit of measurement is feet.
     */
    public object Feet : AttributeUnit(CoreAttributeUnit.FEET)

    /**
     * The unit of measurement is yards.
     */
    public object Yards : AttributeUnit(CoreAttributeUnit.YARDS)

    /**
     * The unit of measurement is miles.
     */
    public object Miles : AttributeUnit(CoreAttributeUnit.MILES)

    /**
     * The unit of measurement is millimeters.
     */
    public object Millimeters : AttributeUnit(CoreAttributeUnit.MILLIMETERS)

    /**
     * The unit of measurement is centimeters.
     */
    public object Centimeters : AttributeUnit(CoreAttributeUnit.CENTIMETERS)

    /**
     * The unit of measurement is decimeters.
     */
    public object Decimeters : AttributeUnit(CoreAttributeUnit.DECIMETERS)

    /**
     * The unit of measurement is the standard SI Unit - meter.
     */
    public object Meters : AttributeUnit(CoreAttributeUnit.METERS)

    /**
     * The unit of measurement is kilometers.
     */
    public object Kilometers : AttributeUnit(CoreAttributeUnit.KILOMETERS)

    /**
     * The unit of measurement is nautical miles.
     */
    public object NauticalMiles : AttributeUnit(CoreAttributeUnit.NAUTICALMILES)

    /**
     * The unit of measurement is decimal degrees.
     */
    public object DecimalDegrees : AttributeUnit(CoreAttributeUnit.DECIMALDEGREES)

    /**
     * The unit of measurement is seconds. It can be used as a measurement of time.
     */
    public object Seconds : AttributeUnit(CoreAttributeUnit.SECONDS)

    /**
     * The unit of measurement is minutes. It can be used as a measurement of time.
     */
    public object Minutes : AttributeUnit(CoreAttributeUnit.MINUTES)

    /**
     * The unit of measurement is hours. It can be used as a measurement of time.
     */
    public object Hours : AttributeUnit(CoreAttributeUnit.HOURS)

    /**
     * The unit of measurement is days. It can be used as a measurement of time.
     */
    public object Days : AttributeUnit(CoreAttributeUnit.DAYS)

    /**
     * Maps each core constant to its singleton object. Any core value without a branch throws
     * IllegalArgumentException instead of falling back to Unknown. So adding a unit needs both a
     * new object above and a new branch here.
     */
    internal object Factory {
        // Convert an internal CoreEnum value to a public AttributeUnit
        fun convertToPublic(coreAttributeUnit: CoreAttributeUnit): AttributeUnit = when(coreAttributeUnit) {
            // Unknown is an ordinary mapped value, not a fallback for unrecognised constants.
            CoreAttributeUnit.UNKNOWN -> Unknown
            CoreAttributeUnit.INCHES -> Inches
            CoreAttributeUnit.FEET -> Feet
            CoreAttributeUnit.YARDS -> Yards
            CoreAttributeUnit.MILES -> Miles
            CoreAttributeUnit.MILLIMETERS -> Millimeters
            CoreAttributeUnit.CENTIMETERS -> Centimeters
            CoreAttributeUnit.DECIMETERS -> Decimeters
            CoreAttributeUnit.METERS -> Meters
            CoreAttributeUnit.KILOMETERS -> Kilometers
            // The core names NAUTICALMILES and DECIMALDEGREES have no word separators, unlike the
            // public names.
            CoreAttributeUnit.NAUTICALMILES -> NauticalMiles
            CoreAttributeUnit.DECIMALDEGREES -> DecimalDegrees
            // From here on the units measure time rather than distance or angle, yet they share
            // the same type. Callers must check the unit to tell a time attribute from a length
            // attribute.
            CoreAttributeUnit.SECONDS -> Seconds
            CoreAttributeUnit.MINUTES -> Minutes
            CoreAttributeUnit.HOURS -> Hours
            CoreAttributeUnit.DAYS -> Days
            else -> throw IllegalArgumentException("Could not convert internal CoreAttributeUnit enum value to public type.")
        }
    }
}
