@file:JvmName("MotionEventExtensionsKt")

package com.sytenix.internal.viewextensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.atan2

/**
 * Extract coordinates of a pointer [pointerId] or fall-back to first pointer
 */
internal fun MotionEvent.posFromId(pointerId: Int): DoubleXY {
  // findPointerIndex returns -1 when the id is not part of this event, for example once that
  // pointer has been lifted.
  val pointerIndex = findPointerIndex(pointerId)
  return if (pointerIndex != -1) {
    DoubleXY(getX(pointerIndex), getY(pointerIndex))
  } else {
    // if an invalid pointer was specified return the location of the first pointer
    DoubleXY(x, y)
  }
}

/**
 * Get the time that has passed since a [previousEvent]
 */
internal fun MotionEvent.timeSince(previousEvent: MotionEvent): Long = timeSince(previousEvent.getEventTime())

/**
 * Get the time that has passed since a reference time [previousEventTimeMs] in milliseconds
 */
internal fun MotionEvent.timeSince(previousEventTimeMs: Long): Long {
  // Negative if the reference time is later than this event's time.
  return getEventTime() - previousEventTimeMs
}

/**
 * Get the angle in degrees by which we have rotated from this location to [other].
 *
 * zero degrees is horizontal and points right, 90 is vertical and points down.
 * At zero degrees, a line would be drawn from this location to [other] with a constant this.y = [other].y  and this.x < [other].x
 * At 90 degrees, a line would be drawn from this location to [other] with a constant this.x = [other].x  and this.y < [other].y
 * The angle is measured with respect to the positive x-axis
 *
 * @return The angle in degrees by which the line from this location to [other] differs from the positive x-axis
 */
internal fun DoubleXY.angleTo(
  other: DoubleXY
): Double = Math.toDegrees(atan2(other.y - y, other.x - x))

/**
 * Returns the distance between this [MotionEvent] to [other] MotionEvent.
 * accurate only if number of pointers is the same between between start and end.
 */
internal fun MotionEvent.distanceTo(other: MotionEvent): Double {
  val disp = if (pointerCount == 1 && other.pointerCount == 1) {
    // if our pointer count is 1 and the target pointer count is 1
    DoubleXY(
      other.x.toDouble() - x,
      other.y.toDouble() - y
    )
  } else {
    // otherwise measure from our first pointer
    DoubleXY(
      other.x.toDouble() - getX(0),
      other.y.toDouble() - getY(0)
    )
  }
  // Only the first pointer of each event is compared, so extra pointers never change the result.
  return disp.length()
}

/**
 * Returns an immutable [List] of pointer indices that this event pertains to.  If event is [MotionEvent.ACTION_POINTER_UP]
 * then the index of the lifted pointer will be excluded.
 *
 * @return a list of integers, each corresponding to a pointer index
 */
val MotionEvent.pointerIndices: List<Int>
  get() {
    val allIndices = 0 until pointerCount
    // During ACTION_POINTER_UP the lifted pointer is still reported at actionIndex, so it is
    // dropped to keep midpoint and span on the remaining pointers.
    return if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
      // grab indices excluding the lifted one
      allIndices.filter { it != actionIndex }
    } else {
      // grab all pointer indices
      allIndices.toList()
    }
  }

/**
 * Returns the midpoint between all the active pointers.
 *
 * @return [DoubleXY] introduced by averaging all the pointer locations
 */
val MotionEvent.midpoint: DoubleXY
  get() = pointerIndices.map { DoubleXY(getX(it), getY(it)) }.midpoint

/**
 * The diameter of a circle around the locations of all pointers in this motion event
 *
 * @param focusPoint from the screen. This [DoubleXY] point denotes the euclidean center of the pointer locations.
 *  The focus point will be different with each new pointer addition
 */
fun MotionEvent.span(focusPoint: DoubleXY): Double {
  if (
    actionMasked == MotionEvent.ACTION_MOVE ||
    actionMasked == MotionEvent.ACTION_POINTER_UP
  ) {
  }
  val activeActionableIds = pointerIndices
  // may need to convert this to screen units later on
  var result = DoubleXY(x = 0.0, y = 0.0)
  for (pid in activeActionableIds) {
    // Each offset from the focus point is made positive per axis before summing, so pointers on
    // opposite sides add up instead of cancelling.
    result += (DoubleXY(getX(pid), getY(pid)) - focusPoint).absoluteValue
  }
  // Example: pointers (0,0) and (4,6) around focus (2,3) both give offset (2,3), so the average is
  // (2,3), its length is about 3.61 and the span is about 7.21.
  result /= activeActionableIds.size.toDouble()
  return 2 * result.length()
}

/**
 * The midpoint of this list of pointer locations
 */
val List<DoubleXY>.midpoint: DoubleXY
  get() {
    // An empty list gives the origin instead of dividing by zero.
    return when (size) {
      0 -> DoubleXY(0.0, 0.0)
      1 -> this[0]
      else -> {
        // Example: (0,0), (2,4) and (4,2) give a midpoint of (2,2).
        val x = fold(0.0) { acc, ptr -> acc + ptr.x } / size
        val y = fold(0.0) { acc, ptr -> acc + ptr.y } / size
        DoubleXY(x, y)
      }
    }
  }
