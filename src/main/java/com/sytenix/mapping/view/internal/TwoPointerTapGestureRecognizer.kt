package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A custom two-pointer tap gesture recognizer. This detects and classifies a two-pointer
 * tap gesture based on the current [GestureState] and whether the gesture completed within
 * the long press timeout of [ThresholdsAndTimeouts].
 *
 * @property currentGestureState The current [GestureState] state
 * @property thresholdsAndTimeouts A [ThresholdsAndTimeouts] instance that contains all thresholds
 * and timeouts
 */
internal class TwoPointerTapGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {
  /**
   * Indicates where the [TwoPointerTapGestureRecognizer] is in the 2-pointer gesture.
   * A 2-pointer tap gesture encompasses four motion events:
   * 1. Pointer 1 is put down
   * 2. Pointer 2 is put down
   * 3. Pointer 2 is lifted
   * 4. Pointer 1 is lifted
   */
  private enum class WaitingState {
    /**
     * Will be waiting for Pointer 1 to be put down, or the state will be reset.
     * This is the initial state of the recognizer.
     */
    WAITING_FOR_FIRST_DOWN,

    /**
     * Will be waiting for Pointer 2 to be put down, or the state will be reset.
     */
    WAITING_FOR_SECOND_DOWN,

    /**
     * Will be waiting for all pointers to be lifted, or the state will be reset.
     * State will get reset immediately when any pointer moves.
     */
    WAITING_FOR_UP
  }

  /**
   * Data class for the emitted event when a two-pointer tap is recognized.
   *
   * @property screenMidpoint A [DoubleXY] corresponding to the screen coordinates
   * of the midpoint between the two pointers of a successful two-pointer tap.
   * @property motionEvent The up [MotionEvent] of the successful two-pointer tap.
   */
  data class RecognizerTwoPointerTapEvent(val screenMidpoint: DoubleXY, val motionEvent: MotionEvent)

  /**
   * Flow emitted when a two-pointer tap gesture is recognized.
   */
  private val _onTwoPointerTap = MutableSharedFlow<RecognizerTwoPointerTapEvent>(
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
    extraBufferCapacity = 1
  )
  val onTwoPointerTap: SharedFlow<RecognizerTwoPointerTapEvent> = _onTwoPointerTap

  /**
   * Tracks the two-pointer gesture progress.
   */
  private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN

  /**
   * The event that initiates a two-pointer tap gesture.
   */
  private var firstEventInGesture: MotionEvent? = null

  /**
   * Handle DOWN, POINTER_DOWN, UP and MOVE touch events. State will get reset after any
   * 2-pointer gesture or event that resets the 2-pointer recognition.
   *
   * @param event The touch event to be processed.
   */
  override fun onTouch(event: MotionEvent) {
    // Actions not listed here, including ACTION_POINTER_UP, leave the state unchanged. Lifting
    // pointer 2 therefore keeps the recognizer in WAITING_FOR_UP until the last pointer lifts.
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
            // Keep the down event recorded by the shared gesture state. The timeout is later
            // measured from this first down to the final up.
            firstEventInGesture = currentGestureState.lastDownEvent
          }
          // Resetting discards this down as well, so a tap can only start on a later ACTION_DOWN.
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            // Pointer 1 is AGAIN put down
            // Unclear what intent of user was, so reset state
            reset()
          }
          WaitingState.WAITING_FOR_UP -> {
            // Pointer 2 is put down while pointer 1 is still down
            // Unclear what intent of user was, so reset state
            reset()
          }
        }
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            waitingState = WaitingState.WAITING_FOR_UP
          }
          WaitingState.WAITING_FOR_UP -> {
            // An extra pointer (ie. the 3rd pointer) has been put down
            reset()
          }
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            // Unclear what should be done in this case, under normal circumstances this will not occur.
          }
        }
      }
      // Only the lift of the last remaining pointer ends the gesture here.
      MotionEvent.ACTION_UP -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_UP -> {
            val firstDown = firstEventInGesture
            if (firstDown != null) {
              // The midpoint comes from the latest down event's pointers, not from where they were
              // lifted.
              val secondDown = currentGestureState.lastDownEvent
              if (secondDown != null) {
                // Valid two-pointer down-down-up-up gesture
                // Check if time from down-down to up is within longPressTimeout
                val downDownUpTime = event.timeSince(firstDown)
                // The comparison is strict, so a gesture lasting exactly longPressTimeout is not a
                // tap. For example, with a timeout of 500, a first down at 1000 and an up at 1450
                // gives 450 and emits.
                if (downDownUpTime < thresholdsAndTimeouts.longPressTimeout) {
                  // Valid two-pointer gesture
                  // Emit two-pointer tap event
                  emitTwoPointerTap(secondDown.midpoint, event)
                }
              }
            }
            // Always reset when the last remaining pointer is lifted.
            reset()
          }
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            // The first pointer in the 2-pointer was lifted or,
            // The second pointer up event registered prior to pointer 2 down event registering.
            // Unclear what intent of user was, so reset state
            reset()
          }
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            // Unclear what should be done in this case, under normal circumstances this will not occur.
          }
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // A move event by itself does not reset; only movement reported by the shared gesture
        // state does.
        if (currentGestureState.hasAnyPointerMoved) {
          // Any oberved movement along the way while recognizing a tap gesture
          // eliminates a tap gesture as a possibility. Reset state
          reset()
        }
      }
    }
  }

  /**
   * Resets the state of the two pointer tap gesture recognition state machine.
   */
  private fun reset() {
    // Clear the stored event so a later gesture cannot time itself from a stale down.
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    firstEventInGesture = null
  }

  /**
   * Emits a two-pointer tap event.
   *
   * @param screenMidpoint A [DoubleXY] corresponding to the screen coordinates
   * of the midpoint between the two pointers of a successful two-pointer tap.
   * @param motionEvent The up [MotionEvent] of the successful two-pointer tap.
   */
  private fun emitTwoPointerTap(screenMidpoint: DoubleXY, motionEvent: MotionEvent) {
    // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails. A slow
    // collector only sees the newest tap, and a tap emitted with no collector is lost.
    _onTwoPointerTap.tryEmit(RecognizerTwoPointerTapEvent(screenMidpoint, motionEvent))
  }
}
