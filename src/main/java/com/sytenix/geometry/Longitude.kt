package com.sytenix.geometry

import kotlin.jvm.JvmInline

/**
 * [Longitude] represents a geographic coordinate that specifies the east-west position of a point
 * on the Geographic Coordinate System.
 * It is the East/West measurement (-180 to +180 degrees).
 * Positive values are to the East of the prime meridian (located at Greenwich, England)
 * while negative values are to the West.
 */
@JvmInline
public value class Longitude(public val value: Double)
