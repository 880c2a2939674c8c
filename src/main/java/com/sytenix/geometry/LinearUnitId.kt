/*
 * Maps each internal CoreLinearUnitId value to one public singleton object and back. Each subtype
 * keeps its core value in coreLinearUnitId for calls into the core. Factory.convertToPublic turns
 * a core value into the matching singleton, so callers can compare results by identity.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnitId

/**
 * An enum for all the known linear units.
 */
public sealed class LinearUnitId(internal val coreLinearUnitId: CoreLinearUnitId) {
    public object Centimeters: LinearUnitId(CoreLinearUnitId.CENTIMETERS)
    public object Feet: LinearUnitId(CoreLinearUnitId.FEET)
    public object Inches: LinearUnitId(CoreLinearUnitId.INCHES)
    public object Kilometers: LinearUnitId(CoreLinearUnitId.KILOMETERS)
    public object Meters: LinearUnitId(CoreLinearUnitId.METERS)
    public object Miles: LinearUnitId(CoreLinearUnitId.MILES)
    public object Millimeters: LinearUnitId(CoreLinearUnitId.MILLIMETERS)
    public object NauticalMiles: LinearUnitId(CoreLinearUnitId.NAUTICALMILES)
    public object Other: LinearUnitId(CoreLinearUnitId.OTHER)
    public object Yards: LinearUnitId(CoreLinearUnitId.YARDS)

    internal object Factory {
       /**
        * Each branch matches one distinct value, so their order does not matter. Any core value
        * not listed reaches else and throws IllegalArgumentException instead of returning null.
        */
       fun convertToPublic(coreLinearUnitId: CoreLinearUnitId): LinearUnitId {
            return when(coreLinearUnitId) {
                CoreLinearUnitId.OTHER -> Other
                CoreLinearUnitId.CENTIMETERS -> Centimeters
                CoreLinearUnitId.FEET -> Feet
                CoreLinearUnitId.INCHES -> Inches
                CoreLinearUnitId.KILOMETERS -> Kilometers
                CoreLinearUnitId.METERS -> Meters
                CoreLinearUnitId.MILES -> Miles
                CoreLinearUnitId.MILLIMETERS -> Millimeters
                CoreLinearUnitId.NAUTICALMILES -> NauticalMiles
                CoreLinearUnitId.YARDS -> Yards
                else -> throw IllegalArgumentException("Could not convert internal CoreLinearUnitId enum value to public type.")
            }
        }
    }
}
