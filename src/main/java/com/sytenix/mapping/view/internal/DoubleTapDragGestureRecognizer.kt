package com.sytenix.mapping.view.internal

import android.view.MotionEvent

import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Gesture recognizer for DoubleTap drag events. It emits events when the user double taps the screen
 * and drags his/her finger. This is used to interactively zoom in/out of the map view/scene view.
 */
@Suppress("TooManyFunctions")
internal class DoubleTapDragGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val getViewSizePixels: () -> DoubleXY,
) : GestureRecognizer {

    /**
     * Every path back to the start goes through reset(), which only rewinds this state.
     */
    private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    /**
     * This is only read in WAITING_FOR_SECOND_DOWN, and that state is only entered right after
     * this is assigned.
     */
    private lateinit var previousTapUp: MotionEvent
    /**
     * This is set on the second down, before any emit can run. It is then advanced after each
     * emit.
     */
    private lateinit var previousPositionWhileScaling: DoubleXY

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends or fails. A slow collector skips
     * to the newest event, and replay 0 gives late collectors nothing from the past.
     */
    private val _onDoubleTapDrag =
        MutableSharedFlow<RecognizerDoubleTapDragEvent>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    val onDoubleTapDrag: SharedFlow<RecognizerDoubleTapDragEvent> = _onDoubleTapDrag

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                when (waitingState) {
                    WaitingState.WAITING_FOR_FIRST_UP -> {
                        // A new down arrived before the first up, so start over.
                        reset()
                    }

                    WaitingState.WAITING_FOR_FIRST_DOWN -> {
                        waitingState = WaitingState.WAITING_FOR_FIRST_UP
                    }

                    // The check is inclusive: an up-to-down gap exactly equal to doubleTapTimeout
                    // starts a new gesture.
                    WaitingState.WAITING_FOR_SECOND_DOWN -> {
                        // If the time since the previous up event has been too long, this down is treated as
                        // the first down of a new gesture.
                        waitingState =
                            if (event.timeSince(previousTapUp) >= thresholdsAndTimeouts.doubleTapTimeout) {
                                // The time since the last event is greater than allowed for a double tap.
                                WaitingState.WAITING_FOR_FIRST_UP
                            } else {
                                // Move to the third stage of the gesture so we can wait for a drag event
                                previousPositionWhileScaling = event.midpoint
                                // Block panning while this gesture is in progress
                                currentGestureState.shouldNotPan = true
                                WaitingState.WAITING_FOR_DRAG
                            }
                    }
                    else -> Unit
                }
            }

            MotionEvent.ACTION_UP -> {
                when (waitingState) {
                    WaitingState.WAITING_FOR_FIRST_UP -> {
                        // The duration time between the up and down event should be less than allowed since it
                        // is the first tap.
                        val downEvent = currentGestureState.lastDownEvent
                        // A null lastDownEvent, or a press held for longPressTimeout or more,
                        // cannot be the first tap.
                        if (downEvent != null && event.timeSince(downEvent) < thresholdsAndTimeouts.longPressTimeout) {
                            // Move to the next step of the gesture and set the up event as a point of reference
                            // to measure time from.
                            waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
                            // If no last up event is recorded, a copy of this up is used as the
                            // reference time instead.
                            previousTapUp = currentGestureState.lastUpEvent ?: MotionEvent.obtain(event)
                        } else {
                            // This could not be the first tap of a double tap. We will wait for a new first tap
                            // and ignore this one.
                            reset()
                        }
                    }

                    // End is emitted before reset so the final delta still uses the last position.
                    // An up in WAITING_FOR_DRAG, which is a plain double tap, emits nothing.
                    WaitingState.DRAGGING -> {
                        // If we were dragging, we should now send out the end signal.
                        emitDoubleTapDrag(RecognizerDoubleTapDragEvent.DoubleTapDragStatus.End, event)
                        reset()
                    }

                    else -> reset()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves that do not yet count as moved leave the state unchanged, so small jitter
                // does not break the gesture.
                if (currentGestureState.hasAnyPointerMoved) {
                    when (waitingState) {
                        // The delta for Start is measured from the midpoint of the second down.
                        WaitingState.WAITING_FOR_DRAG -> {
                            // We got a drag event, we should start to send out events to zoom.
                            emitDoubleTapDrag(RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Start, event)
                            waitingState = WaitingState.DRAGGING
                        }

                        WaitingState.DRAGGING -> {
                            emitDoubleTapDrag(RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Dragging, event)
                        }

                        else -> {
                            // Movement in the middle of our recognition breaks the gesture, so start over.
                            reset()
                        }
                    }
                }
            }

            // A second pointer or a cancel abandons the gesture. During a drag this means no End
            // event is emitted.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            -> {
                reset()
            }
        }
    }

    /**
     * Calculates the drag delta as a fraction of the view size and emits an event with the [MotionEvent].
     */
    private fun emitDoubleTapDrag(
        doubleTapDragStatus: RecognizerDoubleTapDragEvent.DoubleTapDragStatus,
        event: MotionEvent,
    ) {
        val screenCoordinate = event.midpoint
        val deltaY = screenCoordinate.y - previousPositionWhileScaling.y
        val deltaX = screenCoordinate.x - previousPositionWhileScaling.x
        val viewSize = getViewSizePixels()
        // For example, in a 1000x2000 view, moving from (500, 800) to (500, 900) gives (0.0,
        // 0.05). A zero-sized view divides a Double by zero, giving infinity or NaN.
        val dragDeltaPercent = DoubleXY(deltaX / viewSize.x, deltaY / viewSize.y)

        _onDoubleTapDrag.tryEmit(
            RecognizerDoubleTapDragEvent(
                event.midpoint,
                dragDeltaPercent,
                doubleTapDragStatus,
                event,
            ),
        )
        // Each event carries only the change since the previous event, not a running total.
        previousPositionWhileScaling = screenCoordinate
    }

    private fun reset() {
        waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    }

    data class RecognizerDoubleTapDragEvent(
        val screenCoordinate: DoubleXY,
        val dragDeltaPercent: DoubleXY,
        val status: DoubleTapDragStatus,
        val motionEvent: MotionEvent,
    ) {

        /**
         * Describes whether the gesture is starting, in progress, or ending.
         */
        sealed class DoubleTapDragStatus {
            data object Start : DoubleTapDragStatus()
            data object Dragging : DoubleTapDragStatus()
            data object End : DoubleTapDragStatus()
        }
    }

    /**
     * The internal state of the double tap drag gesture. Keeps track of which of our double tap drag taps we have received.
     */
    enum class WaitingState {
        /**
         * The initial state
         */
        WAITING_FOR_FIRST_DOWN,

        /**
         * State after receiving the first down event
         */
        WAITING_FOR_FIRST_UP,

        /**
         * State after the first tap is detected. Still waiting for the second down.
         */
        WAITING_FOR_SECOND_DOWN,

        /**
         * State after the second down is detected. Waiting for a drag event signaling we should start
         * a double tap drag.
         */
        WAITING_FOR_DRAG,

        /**
         * State after a drag is detected. Will only be in this state until the finger is lifted or the
         * gesture is interrupted.
         */
        DRAGGING,
    }
}
