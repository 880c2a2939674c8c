package com.sytenix.geometry

import kotlin.jvm.JvmInline

/**
 * Represents a latitude in degrees.
 */
@JvmInline
public value class Latitude(public val value: Double)
