package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlin.math.absoluteValue

/**
 * Snaps an angle in degrees (how far something is rotated counter-clockwise from north) to 0 if it is within the snap threshold.
 *
 * @param angle an angle measured in degrees counter-clockwise from North.
 * @param snapToNorthThreshold the angle from north within which snapping will occur, in degrees.
 *
 */
internal fun snapToNorth(angle: Double, snapToNorthThreshold: Double): Double =
  when {
    // Both ends are inclusive. With a threshold of 5, both 5.0 and -5.0 snap to 0.0, while 5.1
    // stays. A negative threshold gives an empty range, so nothing snaps.
    angle.absoluteValue in 0.0..snapToNorthThreshold -> 0.0
    else -> angle
  }

/**
 * Normalizes an angle in degrees to be within the range of (-180, 180]
 *
 * @param angle an angle measured in degrees
 * @return a normalized angle in the range of (-180, 180]
 */
internal fun normalize(angle: Double): Double {
  // Kotlin % keeps the sign of the dividend. For example, -190 becomes 170, 200 becomes -160, -180
  // becomes 180, and 540 becomes 180.
  val mod = angle % 360
  return when {
    -180 < mod && mod <= 180 -> mod
    -360 < mod && mod <= -180 -> mod + 360
    else -> mod - 360
  }
}

/**
 * A helper function to compute the dot product between two vectors
 *
 * @param other the other [DoubleXY] vector
 * @return the dot product between this vector and [other]
 */
internal fun DoubleXY.dotWith(other: DoubleXY): Double {
  return this.x * other.x + this.y * other.y
}
