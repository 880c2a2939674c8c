package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.absoluteValue

/**
 * Tracks some state that is shared amongst multiple gesture recognizers
 */
internal class GestureState(private val thresholdsAndTimeouts: ThresholdsAndTimeouts) {
  /**
   * Determines whether the fling gesture is blocked.
   */
  var shouldNotFling: Boolean = false

  /**
   * Determines whether the pan gesture is blocked.
   */
  var shouldNotPan: Boolean = false

  /**
   * Determines whether the pinch gesture is blocked.
   */
  var shouldNotPinch: Boolean = false

  /**
   * Determines whether the rotate gesture is blocked.
   */
  var shouldNotRotate: Boolean = false

  /**
   * Determines whether the tilt (pitch) gesture is blocked.
   */
  var shouldNotTilt: Boolean = false

  /**
   * Determines whether the geometry editor drag gesture is blocked.
   */
  var shouldNotGeometryEditorDrag: Boolean = false

  /**
   * Tracks whether any pointer has moved from its down position.
   */
  var hasAnyPointerMoved: Boolean = false
    private set

  /**
   * In the previous detected gesture, one or more pointers had been moved from the
   * position it had when it touched the screen. This is useful for checking if a gesture
   * completion handler was called after a pan or not.
   */
  var hasAnyPointerMovedPreviously: Boolean = false
    private set

  /**
   * The last observed [MotionEvent.ACTION_DOWN] event.
   */
  var lastDownEvent: MotionEvent? = null
    private set

  /**
   * The last observed [MotionEvent.ACTION_UP] event
   */
  var lastUpEvent: MotionEvent? = null
    private set

  /**
   * Handle each [event] to track the gesture state
   */
  fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // reset copies hasAnyPointerMoved into hasAnyPointerMovedPreviously. The previous
        // gesture's value survives until the next DOWN or CANCEL.
        reset()
        // The event is kept beyond this call, so a copy is stored.
        lastDownEvent = MotionEvent.obtain(event)
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        // A new pointer replaces the stored down. Later movement is measured from this event's
        // positions.
        lastDownEvent = MotionEvent.obtain(event)
      }
      MotionEvent.ACTION_MOVE -> checkForMotionGesture(event)
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_POINTER_UP -> lastUpEvent = MotionEvent.obtain(event)
      // lastDownEvent is left as is. Only the flags are cleared.
      MotionEvent.ACTION_CANCEL -> reset()
    }
  }

  /**
   * Reset the state for tracking rotate, scroll, and tilt gestures.
   */
  private fun reset() {
    // This must run before hasAnyPointerMoved is cleared, or the previous value is lost.
    hasAnyPointerMovedPreviously = hasAnyPointerMoved
    hasAnyPointerMoved = false
    shouldNotFling = false
    shouldNotRotate = false
    shouldNotPinch = false
    shouldNotTilt = false
    shouldNotPan = false
    shouldNotGeometryEditorDrag = false
  }

  /**
   * When a gesture begins, check whether the motion gesture has begun or not.
   */
  private fun checkForMotionGesture(event: MotionEvent) {
    val downEvent = lastDownEvent
    // Once true, it stays true until reset, and no further distance checks run.
    if (!hasAnyPointerMoved && downEvent != null) {
        hasAnyPointerMoved = isFarFrom(event, downEvent, thresholdsAndTimeouts)
    }
  }

  /**
   * Determines whether a [motionEvent] is far enough from the [downEvent] based on
   * the provided [thresholdsAndTimeouts].
   */
  private fun isFarFrom(
    motionEvent: MotionEvent,
    downEvent: MotionEvent,
    thresholdsAndTimeouts: ThresholdsAndTimeouts
  ): Boolean {

    // Gets the updated XY location of each pointer.
    val pointerLocationMap = (0 until motionEvent.pointerCount).map {
      // Entries are in pointer-index order of motionEvent.
      DoubleXY(motionEvent.getX(it).toDouble(), motionEvent.getY(it).toDouble())
    }

    // Gets the screen location in the DOWN event of each pointer that is also present there.
    val pointerDownMap = (0 until motionEvent.pointerCount)
      .map { motionEvent.getPointerId(it) }
      .map { downEvent.findPointerIndex(it) }
      .filter { it != MotionEvent.INVALID_POINTER_ID }
      .map { DoubleXY(downEvent.getX(it).toDouble(), downEvent.getY(it).toDouble()) }

    // Gets the difference in location for each pointer from its DOWN event.
    val diffFromDownMap = pointerLocationMap.zip(pointerDownMap) { x, y -> x - y }

    return when {
      // Return true if this is a single touch move, and the distance from the DOWN to this MOVE
      // is greater than the determined threshold.
      diffFromDownMap.count() == 1 -> {
        // A single pointer uses straight-line distance. For example, a move of (3, 4) has length 5
        // and counts if the threshold is below 5.
        diffFromDownMap.first().length() > thresholdsAndTimeouts.singlePointerDistanceThreshold
      }

      // Return false if a DOWN event occurs and there are no pointers currently touching the map view.
      // There should always be at least one pointer touching in the case of a MOVE event.
      diffFromDownMap.isEmpty() -> false

      // Gets true if any of the pointers have moved far enough from the DOWN event pointer with
      // the same id.
      else -> {
        // With several pointers, each axis is checked separately. One pointer past either
        // threshold is enough.
        diffFromDownMap.any { diff ->
          (diff.x.absoluteValue > thresholdsAndTimeouts.multiPointerWidthThreshold) ||
              (diff.y.absoluteValue > thresholdsAndTimeouts.multiPointerHeightThreshold)
        }
      }
    }
  }
}
