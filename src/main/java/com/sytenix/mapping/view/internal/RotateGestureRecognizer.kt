package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.angleTo
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent.RotationStatus
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.math.abs

/**
 * Handles the rotation gesture recognition.
 */
internal class RotateGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: InteractionOptions
) : GestureRecognizer {
  private var isRotating = false
  private var initialPointerAngle = 0.0
  private var previousRotation = 0.0
  /**
   * Stays INVALID_POINTER_ID until two fingers are down.
   */
  private var firstPointerId = MotionEvent.INVALID_POINTER_ID
  private var secondPointerId = MotionEvent.INVALID_POINTER_ID
  private var midpoint = DoubleXY.zero

  /**
   * A [Flow] of [RotationChangeEvent] that notifies when a rotation change has occurred.
   */
  private val _onRotationChange = MutableSharedFlow<RotationChangeEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onRotationChange: SharedFlow<RotationChangeEvent> = _onRotationChange

  /**
   * A [Flow] of [Unit] signal that notifies when a rotation gesture has started.
   */
  private val _onRotationStart = MutableSharedFlow<Unit>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onRotationStart: SharedFlow<Unit> = _onRotationStart.asSharedFlow()

  override fun onTouch(event: MotionEvent) {
    // Once a rotation has started, events keep flowing even if shouldNotRotate is set later, so
    // the End event is still sent.
    if (currentGestureState.shouldNotRotate && !isRotating) {
      return
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        /**
         * Ensure isRotating is set to false to prevent EMPTY rotation gesture when the
         * user moves only a single finger on the screen.
         */
        isRotating = false
      }

      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_UP -> {
        /**
         * If isRotating is true, we need to send a value with the RotationEnd state.
         * This will be the final rotation value, at the midpoint of the event's pointers.
         */
        if (isRotating) {
          // Passing previousRotation as the current value makes the difference handed to normalize
          // zero, so End adds no rotation. isRotating is only cleared on the next ACTION_DOWN.
          emitRotationChanged(
            currentRotation = previousRotation,
            midpoint = event.midpoint,
            rotationStatus = RotationStatus.End,
            event = event
          )
        }
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        /**
         * Only start tracking a rotation when exactly two fingers are on the screen.
         */
        if (event.pointerCount != 2) return

        // With exactly two pointers down, indices 0 and 1 are those two fingers.
        firstPointerId = event.getPointerId(0)
        secondPointerId = event.getPointerId(1)
        initializeRotationState(event)
        // Signals on the second finger landing, before any movement or threshold check.
        emitRotationStarted()
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // Lifting a finger here leaves fewer than two, so no pair is re-tracked. The pointerCount
        // guard on ACTION_MOVE stops further updates.
        if (event.pointerCount <= 2) return

        // findPointerIndex returns -1 if that id is not in the event.
        val firstPointerIndex = event.findPointerIndex(firstPointerId)
        val secondPointerIndex = event.findPointerIndex(secondPointerId)

        // Check if one of the raised fingers is the one being tracked
        if (firstPointerIndex != event.actionIndex && secondPointerIndex != event.actionIndex) return

        // Choose the smallest pointer index that is not used by either tracked pointer
        val newRemainingPointerId =
          event.getPointerId(chooseSmallestUnusedIndex(firstPointerIndex, secondPointerIndex))

        // Update rotation state with the new pointer
        if (firstPointerIndex == event.actionIndex) {
          // Replace first pointer if removed pointer was the first one
          firstPointerId = newRemainingPointerId
        } else if (secondPointerIndex == event.actionIndex) {
          // Keep the first pointer and replace the second one
          secondPointerId = newRemainingPointerId
        }
        // Resets the angle baseline and previousRotation to zero so swapping fingers does not
        // cause a jump.
        initializeRotationState(event)
      }

      MotionEvent.ACTION_MOVE -> {
        if (event.pointerCount < 2) return

        val newAngle = computeAngleBetweenFirstTwoPointers(event)

        val newRotation = computeRotation(
          currentPointerAngle = newAngle,
          initialPointerAngle = initialPointerAngle
        )

        // A dead zone in the same units as newRotation (radians). Small twists never start a
        // rotation, but once rotating, every change passes.
        val withinRotationRange =
          (0.0..thresholdsAndTimeouts.minRotationRange.toDouble()).contains(abs(newRotation))

        if (isRotating || (currentGestureState.hasAnyPointerMoved && !withinRotationRange)) {
          // Uses the two tracked pointers, not every pointer in the event.
          midpoint = computeMidpointOfFirstTwoPointers(event)

          if (interactionOptions.isRotateEnabled) {
            // restrict the interaction by disabling fling, tilt, and geometry editor drag
            currentGestureState.shouldNotFling = true
            currentGestureState.shouldNotTilt = true
            currentGestureState.shouldNotGeometryEditorDrag = true
          }

          if (!isRotating) {
            isRotating = true
            emitRotationChanged(
              currentRotation = newRotation,
              midpoint = midpoint,
              rotationStatus = RotationStatus.Start,
              event = event
            )
          } else {
            emitRotationChanged(
              currentRotation = newRotation,
              midpoint = midpoint,
              rotationStatus = RotationStatus.Rotating,
              event = event
            )
          }

          // Must come after emitting, because the emitted delta is computed against the previous
          // value.
          previousRotation = newRotation
        }
      }

      else -> {
        // do nothing
      }
    }
  }

  /**
   * Calculates the angle in radians between the two tracked pointers (fingers) on the screen using their positions.
   *
   * - Parameter event: The motion event containing the positions of the two pointers (fingers).
   *
   * - Returns: The angle in radians between the two fingers on the screen.
   */
  private fun computeAngleBetweenFirstTwoPointers(event: MotionEvent): Double {
    val currentFirstPos = event.posFromId(firstPointerId)
    val currentSecondPos = event.posFromId(secondPointerId)
    return currentFirstPos.angleTo(currentSecondPos)
  }

  /**
   * Calculates the midpoint between the two pointers (fingers) on the screen.
   *
   * - Parameter event: The motion event containing the positions of the two pointers (fingers).
   *
   * - Returns: The midpoint between the two fingers, as a `DoubleXY` object representing the x and y coordinates of the midpoint.
   */
  private fun computeMidpointOfFirstTwoPointers(event: MotionEvent) = listOf(
    event.posFromId(firstPointerId),
    event.posFromId(secondPointerId)
  ).midpoint

  /**
   * To compute the rotation amount, take the current angle (in radians) between the two
   * fingers, subtract it from the initial angle, and normalize the result. This gives us the
   * change in angle since the start of the 2-finger gesture, negated.
   *
   * - Parameters:
   *   - currentPointerAngle: The current gesture angle in radians
   *   - initialPointerAngle: The initial gesture angle in radians
   * - Returns: The updated rotation amount
   */
  private fun computeRotation(
    currentPointerAngle: Double,
    initialPointerAngle: Double
  ): Double = normalize(initialPointerAngle - currentPointerAngle)

  /**
   * Called when the tracked pair of pointers changes.
   * Reset internal values used in [computeRotation] so that we can reliably calculate deltas later on.
   */
  private fun initializeRotationState(event: MotionEvent) {
    initialPointerAngle = computeAngleBetweenFirstTwoPointers(event)
    previousRotation = 0.0
  }

  /**
   * Emits a signal that a rotation gesture has started.
   */
  private fun emitRotationStarted() {
    _onRotationStart.tryEmit(Unit)
  }

  /**
   * Emits a signal that a rotation change has occurred.
   */
  private fun emitRotationChanged(
    currentRotation: Double,
    midpoint: DoubleXY,
    rotationStatus: RotationStatus,
    event: MotionEvent
  ) {
    // Emits the change since the last emitted rotation, not the total since the gesture began.
    _onRotationChange.tryEmit(
      RotationChangeEvent(
        computeDelta(currentRotation, previousRotation),
        midpoint,
        rotationStatus,
        event
      )
    )
  }

  /**
   * Computes the normalized difference between two rotation values.
   *
   * - Parameters:
   *   - current: The current rotation angle.
   *   - previous: The previous rotation angle.
   * - Returns: The normalized delta (difference) between [current] and [previous].
   */
  private fun computeDelta(current: Double, previous: Double): Double {
    val amountToAdjust = current - previous
    return normalize(amountToAdjust)
  }

  /**
   * Chooses the smallest pointer index (0, 1 or 2) that is not one of the two given indices.
   */
  private fun chooseSmallestUnusedIndex(firstPointerIndex: Int, secondPointerIndex: Int) =
    when {
      // With more than two pointers, indices 0 to 2 exist. One of the tracked indices is the
      // lifted pointer, so the chosen index is neither tracked nor lifting. Example: tracked
      // indices 0 and 2 with index 0 lifted gives index 1.
      firstPointerIndex != 0 && secondPointerIndex != 0 -> 0
      firstPointerIndex != 1 && secondPointerIndex != 1 -> 1
      else -> 2
    }
}
