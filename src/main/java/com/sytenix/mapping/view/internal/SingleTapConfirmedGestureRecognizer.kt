/*
 * Recognizes a confirmed single tap: a short press and release that no second down follows within
 * the double-tap timeout. onTouch drives a three-state machine. A qualifying up launches a
 * coroutine on the main dispatcher that waits doubleTapTimeout and then emits the tap through a
 * shared flow. Any disrupting event before then calls reset, which cancels that pending job.
 * Timing and movement facts come from the shared GestureState.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

internal class SingleTapConfirmedGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val scope: CoroutineScope,
) : GestureRecognizer {
  private var waitingState = WaitingState.WAITING_FOR_DOWN
  private var timerJob: Job? = null

  /**
   * With replay 0 and one slot that drops the oldest value, tryEmit never suspends, and a tap
   * emitted with no active collector is lost.
   */
  private val _onSingleTapConfirmed =
    MutableSharedFlow<RecognizerSingleTapEvent>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

  public val onSingleTapConfirmed: SharedFlow<RecognizerSingleTapEvent> =
    _onSingleTapConfirmed

  public data class RecognizerSingleTapEvent(
    public val screenCoordinate: DoubleXY,
    public val motionEvent: MotionEvent,
  )

  override fun onTouch(event: MotionEvent) {
    /**
     * A timer that has already fired leaves the state at WAITING_FOR_TIMER, so this returns it to
     * WAITING_FOR_DOWN before the new event is handled.
     */
    cleanUpFromPreviousGesture()
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN ->
        when (waitingState) {
          WaitingState.WAITING_FOR_DOWN -> {
            val lastUp = currentGestureState.lastUpEvent
            // With no earlier up, the down starts a tap. Otherwise it counts only if a pointer
            // moved earlier or the timeout has passed, e.g. with a 300 ms timeout, a down 400 ms
            // after the last up qualifies.
            if (lastUp == null) {
              waitingState = WaitingState.WAITING_FOR_UP
            } else if (
              currentGestureState.hasAnyPointerMovedPreviously ||
                event.timeSince(lastUp) >= thresholdsAndTimeouts.doubleTapTimeout
            ) {
              waitingState = WaitingState.WAITING_FOR_UP
            }
            // A second tap within the double-tap timeout leaves the state unchanged.
          }
          WaitingState.WAITING_FOR_UP -> {
            reset()
          }
          // A second down before the timer fires may be a double tap, so the pending emission is
          // cancelled.
          WaitingState.WAITING_FOR_TIMER -> {
            reset()
          }
        }
      MotionEvent.ACTION_UP ->
        when (waitingState) {
          WaitingState.WAITING_FOR_UP -> {
            val lastDown = currentGestureState.lastDownEvent
            // Only a press shorter than longPressTimeout counts, e.g. with 500 ms, a 600 ms press
            // resets instead.
            if (
              lastDown != null &&
                event.timeSince(lastDown) < thresholdsAndTimeouts.longPressTimeout
            ) {
              // The position and event of this release are captured so the delayed emission
              // reports them.
              val coordinate = DoubleXY(event.x, event.y)
              timerJob =
                scope
                  .launch(
                    CoroutineExceptionHandler { _, throwable: Throwable ->
                      throwable.printStackTrace()
                    } + Dispatchers.Main.immediate
                  ) {
                    delay(thresholdsAndTimeouts.doubleTapTimeout)
                    emitSingleTapConfirmed(RecognizerSingleTapEvent(coordinate, event))
                  }
                  .also { it.start() }
              waitingState = WaitingState.WAITING_FOR_TIMER
            } else {
              reset()
            }
          }
          WaitingState.WAITING_FOR_DOWN -> {
            reset()
          }
          WaitingState.WAITING_FOR_TIMER -> {
            reset()
          }
        }
      MotionEvent.ACTION_POINTER_UP,
      MotionEvent.ACTION_POINTER_DOWN,
      MotionEvent.ACTION_CANCEL -> reset()
      // Movement that GestureState counts as a move cancels the tap.
      MotionEvent.ACTION_MOVE ->
        if (currentGestureState.hasAnyPointerMoved) {
          reset()
        }
    }
  }

  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_DOWN
    timerJob?.cancel()
    timerJob = null
  }

  private fun cleanUpFromPreviousGesture() {
    if (waitingState == WaitingState.WAITING_FOR_TIMER && !isTimerJobRunning()) {
      reset()
    }
  }

  private fun emitSingleTapConfirmed(event: RecognizerSingleTapEvent) {
    _onSingleTapConfirmed.tryEmit(event)
  }

  /**
   * A missing job counts as not running.
   */
  private fun isTimerJobRunning(): Boolean = timerJob?.isActive ?: false

  public enum class WaitingState {
    WAITING_FOR_DOWN,
    WAITING_FOR_UP,
    WAITING_FOR_TIMER,
  }
}
