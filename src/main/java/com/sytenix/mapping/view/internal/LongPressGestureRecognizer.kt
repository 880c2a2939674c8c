package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Gesture recognizer to detect a long press
 */
internal class LongPressGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val shouldLongPressDrag: () -> Boolean = { false },
    private val checkIfGeometryEditorAccepts: (DoubleXY) -> Boolean = { false },
    private val scope: CoroutineScope
) : GestureRecognizer {

    /**
     * Tracks whether the recognizer is waiting for a DOWN event or for the long press timer.
     */
    enum class WaitingState {
        /**
         * No long press timer is running; the next DOWN may start one.
         */
        WAITING_FOR_DOWN,

        /**
         * A DOWN has started the long press timer. Another DOWN before it fires cancels it.
         */
        WAITING_FOR_TIMER,
    }

    /**
     * Indicates the screen coordinates for a long press.
     *
     * @property screenCoordinate the long press down event location
     * @property motionEvent the DOWN motion event for which the long press timer was originally triggered
     */
    data class RecognizerLongPressEvent(val screenCoordinate: DoubleXY, val motionEvent: MotionEvent)

    // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails. A slow
    // collector sees only the newest event, and an event sent while nothing is collecting is lost.
    private val _onLongPress = MutableSharedFlow<RecognizerLongPressEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * [SharedFlow] that is triggered with long press pointer coordinate information
     */
    val onLongPress: SharedFlow<RecognizerLongPressEvent> = _onLongPress

    private val _onLongPressDrag = MutableSharedFlow<DoubleXY>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * [SharedFlow] that emits drag events during long press which includes the current pointer coordinate
     * information
     */
    val onLongPressDrag: SharedFlow<DoubleXY> = _onLongPressDrag

    private val _onLongPressEnd = MutableSharedFlow<Unit>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * [SharedFlow] that emits on the pointer up event
     */
    val onLongPressEnd: SharedFlow<Unit> = _onLongPressEnd

    /**
     * Tracks whether a DOWN has started the long press timer.
     */
    private var waitingState = WaitingState.WAITING_FOR_DOWN

    /**
     * Registers long press timer coroutine. When the timer fires, notify the listener. When UP,
     * MOVE, etc. arrive, cancel the timer.
     */
    private var timerJob: Job? = null

    override fun onTouch(event: MotionEvent) {
        // A timer that already fired leaves waitingState at WAITING_FOR_TIMER. Clearing it first
        // lets the next DOWN start a new timer instead of being taken as a cancel.
        cleanUpFromPreviousGesture()

        when (event.actionMasked) {
            // End is emitted on every UP, whether or not a long press fired.
            MotionEvent.ACTION_UP -> {
                emitLongPressEnd()
                reset()
            }
            // A second pointer or a cancelled gesture drops any pending timer.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                reset()
            }
            MotionEvent.ACTION_MOVE -> {
                // This is re-checked on every MOVE, so drag mode can begin partway through a
                // gesture.
                if (shouldLongPressDrag()) {
                    // Directly emits the event on getting the move event since the timer has fired
                    emitLongPressDrag(DoubleXY(event.x, event.y))

                    // Disable the other gesture handlers if we are in long press drag
                    currentGestureState.shouldNotFling = true
                    currentGestureState.shouldNotPinch = true
                    currentGestureState.shouldNotRotate = true
                    currentGestureState.shouldNotPan = true
                } else {
                    // A moving pointer cancels a pending long press.
                    if (currentGestureState.hasAnyPointerMoved) {
                        // Movement too small to set hasAnyPointerMoved keeps the timer running.
                        reset()
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                when (waitingState) {
                    // cleanUpFromPreviousGesture ran first, so the timer is still active here.
                    // This DOWN only cancels it and starts no timer. The following DOWN can start
                    // one.
                    WaitingState.WAITING_FOR_TIMER -> {
                        // Until the timer fires, we don't care about anything but canceling it.
                        reset()
                    }
                    WaitingState.WAITING_FOR_DOWN -> {
                        // Ignore all but the initial down from a user
                        if (currentGestureState.lastUpEvent?.let { lastUpMotionEvent ->
                            event.timeSince(lastUpMotionEvent) < thresholdsAndTimeouts.doubleTapTimeout
                        } == true) {
                            // Too soon since the user lifted their finger from the last
                            // gesture, so this down is not the start of a long press.
                            return
                        }

                        // Down transitions to be waiting for timer because we are about to spawn
                        // the coroutine
                        waitingState = WaitingState.WAITING_FOR_TIMER

                        // Start a timer which notifies the listener if a long press is recognized
                        val downPos = DoubleXY(event.x, event.y)
                        val downEvent = MotionEvent.obtain(event)
                        // Main.immediate runs the timer body on the main thread, where the gesture
                        // state is also changed.
                        timerJob = scope.launch(Dispatchers.Main.immediate + CoroutineExceptionHandler { _, ex ->
                            ex.printStackTrace() }) {
                            // delay is cancellable, so reset() during the wait stops the emission
                            // below.
                            delay(thresholdsAndTimeouts.longPressTimeout)
                            // When the editor rejects the press point, editor dragging is turned
                            // off before listeners hear of the long press.
                            if (!checkIfGeometryEditorAccepts(downPos)) {
                                currentGestureState.shouldNotGeometryEditorDrag = true
                            }
                            // This carries the original DOWN event and position, not those of
                            // later moves.
                            emitLongPress(RecognizerLongPressEvent(downPos, downEvent))
                        }
                        timerJob?.start()
                    }
                }
            }
        }
    }

    /**
     * Resets everything after finishing recognizing the gesture
     */
    private fun reset() {
        waitingState = WaitingState.WAITING_FOR_DOWN
        // Cancelling and then nulling makes isTimerJobRunning false until the next DOWN starts a
        // timer.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * In case that the coroutine timer job is determined to not be running.
     * Cancelled or Completed timer will be treated as "not running".
     */
    private fun cleanUpFromPreviousGesture() {
        // If we're waiting for the timer to fire and realize it is not running, then we can clean up the
        // last long press state/timer.
        if (waitingState == WaitingState.WAITING_FOR_TIMER && !isTimerJobRunning()) {
            reset()
        }
    }

    /**
     * Returns true if the coroutine is currently running
     */
    private fun isTimerJobRunning(): Boolean {
        // A null, cancelled or completed job all count as not running.
        return timerJob?.isActive == true
    }

    /**
     * Emit long press event to the listener
     */
    private fun emitLongPress(recognizerLongPressEvent: RecognizerLongPressEvent) {
        _onLongPress.tryEmit(recognizerLongPressEvent)
    }

    /**
     * Emit long press drag event to the listener with the provided pointer coordinates
     */
    private fun emitLongPressDrag(screenCoordinate: DoubleXY) {
        _onLongPressDrag.tryEmit(screenCoordinate)
    }

    /**
     * Emit long press end event to the listener
     */
    private fun emitLongPressEnd() {
        _onLongPressEnd.tryEmit(Unit)
    }
}
