package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.distanceTo
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes a double tap gesture.
 */
internal class DoubleTapGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {

  data class RecognizerDoubleTapEvent(
    val screenCoordinate: DoubleXY,
    val motionEvent: MotionEvent
  )

  /**
   * A one-slot buffer that drops the oldest event means tryEmit never fails or suspends. A slow
   * collector only misses older double taps.
   */
  private val _onDoubleTap = MutableSharedFlow<RecognizerDoubleTapEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onDoubleTap: SharedFlow<RecognizerDoubleTapEvent> = _onDoubleTap

  /**
   * An enum representing the state of the double tap gesture.
   */
  enum class WaitingState {
    /**
     * A [MotionEvent.ACTION_DOWN] is expected
     */
    WAITING_FOR_FIRST_DOWN,

    /**
     * A [MotionEvent.ACTION_UP] is expected after a [MotionEvent.ACTION_DOWN]
     */
    WAITING_FOR_FIRST_UP,

    /**
     * A second [MotionEvent.ACTION_DOWN] is expected to form a double tap
     */
    WAITING_FOR_SECOND_DOWN,

    /**
     * A second [MotionEvent.ACTION_UP] is expected to form a double tap
     */
    WAITING_FOR_SECOND_UP,
  }

  private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  /**
   * This is read only in WAITING_FOR_SECOND_DOWN and WAITING_FOR_SECOND_UP. Those states are
   * reached only after the first-up branch has assigned it.
   */
  private lateinit var previousTapUp: MotionEvent

  /**
   * Handle each [event].
   */
  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> when (waitingState) {
        WaitingState.WAITING_FOR_FIRST_DOWN -> waitingState = WaitingState.WAITING_FOR_FIRST_UP

        // If another down was pressed when we were expecting an up, it means that it isn't a double tap
        WaitingState.WAITING_FOR_FIRST_UP,
        WaitingState.WAITING_FOR_SECOND_UP,
        -> reset()

           // If a down is received when waiting for the second down, this should be checked to see if it is a double tap.
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            val timeSinceLastTap = event.timeSince(previousTapUp)

            // A second down that comes too late restarts the sequence instead of being dropped. It
            // counts as a new first down.
            waitingState = if (timeSinceLastTap >= thresholdsAndTimeouts.doubleTapTimeout) {
              // The second tap happened too long after the original tap to be a double tap.
              // But, this tap can become the first tap of a new double tap.
              WaitingState.WAITING_FOR_FIRST_UP
            } else {
              WaitingState.WAITING_FOR_SECOND_UP
            }
          }

      }
      MotionEvent.ACTION_UP -> {
        // Only check for a double tap when the user has recently touched the screen.
        // This is tracked by updating the waiting state; an up received in any other state is ignored.
        if (waitingState == WaitingState.WAITING_FOR_FIRST_UP ||
          waitingState == WaitingState.WAITING_FOR_SECOND_UP
        ) {
          // Check that the latest touch was a tap, and not a long press
          val lastDownEvent = currentGestureState.lastDownEvent
          // A missing down event, or one held for longPressTimeout or longer, means this was not a
          // tap. The whole sequence is abandoned.
          if (lastDownEvent == null ||
            event.timeSince(lastDownEvent) >= thresholdsAndTimeouts.longPressTimeout
          ) {
            reset()
            return
          }

          when (waitingState) {
            WaitingState.WAITING_FOR_FIRST_UP -> {
              // the first tap of a potential new double tap has been detected. Save this event so that the time/distance
              // between this and the last tap can be computed
              waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
              // The stored event outlives this call, so a copy is kept. The shared lastUpEvent is
              // preferred, and event itself is never stored.
              previousTapUp = currentGestureState.lastUpEvent ?: MotionEvent.obtain(event)
            }

            WaitingState.WAITING_FOR_SECOND_UP -> {
              // This is evaluated only if the time check passes first.
              val isEventWithinDistanceThreshold by lazy { event.distanceTo(previousTapUp) <= thresholdsAndTimeouts.maxDistanceBetweenDoubleTaps }

              // Both time and distance are measured against the first tap's up, not the second
              // down.
              if (event.timeSince(previousTapUp) < thresholdsAndTimeouts.doubleTapTimeout &&
                isEventWithinDistanceThreshold
              ) {
                // send the event to be processed as a double tap
                emitDoubleTap(event)
              }

              // the double tap has been processed, reset the recognizer so that it can be used again
              reset()
            }

            else -> {}
          }
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // hasAnyPointerMoved becomes true only past the movement thresholds in GestureState.
        // Jitter below them does not cancel a double tap.
        if (currentGestureState.hasAnyPointerMoved) {
          // reset the state since movement during a tap gesture means that this is not a double tap gesture
          // This will also reset the state back to WAITING_FOR_FIRST_DOWN
          reset()
        }
      }
      // Any second pointer, or a cancel, ends the attempt. The next double tap must start from a
      // fresh first down.
      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_POINTER_DOWN,
      MotionEvent.ACTION_POINTER_UP,
      -> reset()
    }
  }

  /**
   * Reset the recognizer state to [WaitingState.WAITING_FOR_FIRST_DOWN]
   */
  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  }

  /**
   * Emit the [RecognizerDoubleTapEvent]
   */
  private fun emitDoubleTap(event: MotionEvent) {
    _onDoubleTap.tryEmit(
      RecognizerDoubleTapEvent(
        screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble()),
        motionEvent = event
      )
    )
  }
}
