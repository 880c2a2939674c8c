package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.VelocityTracker

import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.zero

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes pan gestures from motion events.
 */
internal class PanGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {
  // the last velocity along the x axis
  private var lastVelocityX = 0.0

  // the last velocity along the y axis
  private var lastVelocityY = 0.0

  // the point of touch, used to derive dx and dy
  private var lastMidpoint: DoubleXY = DoubleXY.zero

  // flag for checking if the pan gesture was started
  // a pan start occurs after at least one move event is triggered
  private var panStarted = false

  // velocity tracker instance
  private val velocityTracker = VelocityTracker.obtain()

  // the pan flow
  private val _onPanChange =
    MutableSharedFlow<PanChangeEvent>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange

  // the flung flow
  private val _onFling =
    MutableSharedFlow<FlingEvent>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  val onFling: SharedFlow<FlingEvent> = _onFling

  /**
   * Handles a motion [event].
   */
  override fun onTouch(event: MotionEvent) {
    // feed the event to the velocity tracker to be used when estimating the velocity of the fling
    velocityTracker.addMovement(event)

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN,
      MotionEvent.ACTION_POINTER_UP -> {
        // Re-based on every down and pointer change, so the next move measures from here and not
        // across the change in pointer count.
        lastMidpoint = event.midpoint
      }
      MotionEvent.ACTION_MOVE -> {
        if (!currentGestureState.hasAnyPointerMoved) {
          // no pointer moved, so there is no event to handle
          return
        }
        // a gesture has moved, the pan gesture is actively participating
        if (!currentGestureState.shouldNotPan) {
          // we should not trigger the geometry editor drag if we are panning
          currentGestureState.shouldNotGeometryEditorDrag = true
        }
        // compute the velocity/movement of the event to find dx, dy
        val midpoint = event.midpoint
        // Per-event displacement of the midpoint: (100, 100) to (110, 95) gives (10, -5).
        val velocity = midpoint - lastMidpoint
        lastMidpoint = midpoint
        if (!panStarted) {
          // a move before a pan start indicates that a pan has started
          panStarted = true
          // The Start event already carries the first move's displacement.
          emitPan(velocity, PanChangeEvent.PanStatus.Start, event)
        } else {
          // the finger is still panning
          emitPan(velocity, PanChangeEvent.PanStatus.Panning, event)
        }
      }
      MotionEvent.ACTION_UP -> {
        if (panStarted) {
          // if panning has started, emit an end event
          emitPan(DoubleXY(0.0, 0.0), PanChangeEvent.PanStatus.End, event)
        }
        // A fling is checked even when no pan started, and always after the End event.
        handleFling()
        reset()
      }
      MotionEvent.ACTION_CANCEL -> {
        if (panStarted) {
          // if panning has started, emit an end event
          emitPan(DoubleXY(0.0, 0.0), PanChangeEvent.PanStatus.End, event)
        }
        reset()
      }
    }
  }

  /**
   * Resets the gesture recognizer state to its default values.
   */
  private fun reset() {
    // lastMidpoint is not cleared; the next ACTION_DOWN re-bases it.
    lastVelocityX = 0.0
    lastVelocityY = 0.0
    // Clearing the tracker keeps a finished or cancelled gesture's samples out of the next fling
    // estimate.
    velocityTracker.clear()
    panStarted = false
  }

  /**
   * Emits a pan action if it should not be prevented.
   *
   * @param velocity the velocity of the action
   * @param panStatus the status of the action either start, move, or end
   */
  private fun emitPan(velocity: DoubleXY, panStatus: PanChangeEvent.PanStatus, motionEvent: MotionEvent) {
    // Suppression does not change panStarted, so status tracking continues while nothing is
    // emitted.
    if (currentGestureState.shouldNotPan) {
      return
    }
    _onPanChange.tryEmit(
      PanChangeEvent(velocity, panStatus, motionEvent.midpoint, motionEvent)
    )
  }

  /**
   * On ACTION_UP, compute the velocity of the pan motion and trigger a fling function
   */
  private fun handleFling() {
    if (currentGestureState.shouldNotFling) {
      return
    }
    val velocity = velocityTracker?.run {
      // Units of 1000 give pixels per second: 0.8 px/ms becomes 800, which is then compared
      // against flingVelocityThreshold.
      computeCurrentVelocity(1000)
      DoubleXY(xVelocity.toDouble(), yVelocity.toDouble())
    } ?: DoubleXY(0.0, 0.0)
    // only emit fling event if the velocity is higher than the threshold
    if (velocity.length() > thresholdsAndTimeouts.flingVelocityThreshold) {
      _onFling.tryEmit(FlingEvent(velocity))
    }
  }
}
