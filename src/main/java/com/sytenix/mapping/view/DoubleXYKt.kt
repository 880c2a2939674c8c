@file:JvmName("DoubleXYKt")

package com.sytenix.mapping.view

import kotlin.math.cos
import kotlin.math.sin

/**
 * Converts this vector to an equivalent internal representation.
 */
internal fun DoubleXY.toDoubleArray





    () = doubleArrayOf(x, y)

/**
 * Returns a vector which has been rotated counter-clockwise by [rotateByAngle] about [center] vector.
 */
public fun DoubleXY.rotate(
    rotateByAngle: Double,
    center: DoubleXY = DoubleXY.zero
): DoubleXY {
    // The point is moved so that center becomes the origin, rotated by an angle in radians, and
    // then moved back. For example, (1, 0) rotated by π/2 about zero gives about (0, 1).
    val zeroOriginX = (x - center.x)
    val zeroOriginY = (y - center.y)
    val rotatedX = (zeroOriginX * cos(rotateByAngle) - zeroOriginY * sin(rotateByAngle))
    val rotatedY = (zeroOriginX * sin(rotateByAngle) + zeroOriginY * cos(rotateByAngle))
    return DoubleXY(rotatedX + center.x, rotatedY + center.y)
}

/**
 * Returns a vector offset by [offset] from the current one.
 */
public fun DoubleXY.offset(offset: DoubleXY): DoubleXY = plus(offset)

/**
 * A vector with origin.
 */
public val DoubleXY.Companion.zero: DoubleXY get() = DoubleXY(0.0, 0.0)
