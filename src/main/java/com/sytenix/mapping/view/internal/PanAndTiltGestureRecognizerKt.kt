@file:JvmName("PanAndTiltGestureRecognizerKt")

package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY

import kotlin.math.abs
import kotlin.math.sin

/**
 * Determines if the current DoubleXY represents a vertical vector based on the provided
 * [threshold].
 *
 * @param threshold The maximum angle in degrees from the vertical that is considered vertical.
 * @return `true` if the vector is within the vertical threshold, `false` otherwise.
 */
internal fun DoubleXY.isVertical(threshold: Double): Boolean {
  val length = length()
  if (length == 0.0) {
    return false
  }
  val horizontalMag = abs(x / length)
  // x over length is the sine of the angle from vertical; with threshold 30 the limit is 0.5, and
  // (1, 3) gives 0.32, so it counts as vertical.
  return horizontalMag < sin(Math.toRadians(threshold))
}

/**
 * Converts the DoubleXY representing a tilt velocity into a tilt angle, scaled by [tiltScaleFactor].
 */
internal fun DoubleXY.toTiltAngle(tiltScaleFactor: Double) = -y / tiltScaleFactor
