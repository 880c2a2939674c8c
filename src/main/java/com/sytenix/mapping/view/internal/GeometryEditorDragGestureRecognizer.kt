package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes a drag gesture while an element is being drawn in the GeometryEditor.
 *
 * @param currentGestureState The current [GestureState] which is shared amongst recognizers.
 * @param checkIfGeometryEditorAccepts A callback to check whether a geometry editor exists that can accept
 * input at the given screen coordinate.
 */
internal class GeometryEditorDragGestureRecognizer(
  private val currentGestureState: GestureState,
  private val checkIfGeometryEditorAccepts: (screenCoordinate: DoubleXY) -> Boolean
) : GestureRecognizer {

  /**
   * With a one-slot buffer and DROP_OLDEST, tryEmit never fails. A slow collector sees only the
   * newest move.
   */
  private val _onDragMove = MutableSharedFlow<GeometryEditorDragMoveEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onDragMove: SharedFlow<GeometryEditorDragMoveEvent> = _onDragMove

  private val _onDragEnd = MutableSharedFlow<GeometryEditorDragEndEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onDragEnd: SharedFlow<GeometryEditorDragEndEvent> = _onDragEnd

  /**
   * This is null between gestures. ACTION_DOWN sets it to the first pointer's id.
   */
  private var primaryPointerId: Int? = null
  private var isGestureAcceptedByGeometryEditor = false

  /**
   * Handle each [event] and emit drag gesture events
   */
  override fun onTouch(event: MotionEvent) {
    // early return if this gesture is blocked, unless the gesture is ending
    if (event.actionMasked != MotionEvent.ACTION_CANCEL &&
      event.actionMasked != MotionEvent.ACTION_UP &&
      currentGestureState.shouldNotGeometryEditorDrag
    ) return

    // UP and CANCEL get past the blocked check above, so state is reset even while dragging is
    // blocked.
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> primaryPointerId = event.getPointerId(0)
      MotionEvent.ACTION_POINTER_UP -> {
        val currentPointerId = primaryPointerId
        // If the primary pointer was lifted, another pointer still on the screen becomes the primary pointer.
        if (currentPointerId == null || event.actionIndex == event.findPointerIndex(currentPointerId)) {
          // The other of the first two pointers takes over. If index 0 lifted, index 1 becomes
          // primary; otherwise index 0 does. For example, with three pointers and the primary at
          // index 2 lifted, index 0 becomes primary.
          val newIndex = if (event.actionIndex == 0) 1 else 0
          val newPoint = event.posFromId(event.getPointerId(newIndex))
          if (isGestureAcceptedByGeometryEditor) {
            // A move is emitted at the new primary's position so the drag continues from where
            // that finger is.
            emitMove(newPoint)
          }
          primaryPointerId = event.getPointerId(newIndex)
        }
      }
      MotionEvent.ACTION_MOVE -> {
        if (currentGestureState.hasAnyPointerMoved) {
          val currentPointerId = primaryPointerId
          if (currentPointerId != null) {
            // check if the geometry editor is interested in accepting this gesture
            if (!isGestureAcceptedByGeometryEditor) {
              // This is asked only until it returns true, at the primary pointer's position. Each
              // move past the threshold re-asks while the answer is false.
              isGestureAcceptedByGeometryEditor = checkIfGeometryEditorAccepts(event.posFromId(currentPointerId))

              // The blocking flags stay set until GestureState resets them on the next ACTION_DOWN
              // or ACTION_CANCEL.
              if (isGestureAcceptedByGeometryEditor) {
                // The geometry editor is accepting this gesture. Block all other gestures.
                currentGestureState.shouldNotFling = true
                currentGestureState.shouldNotPinch = true
                currentGestureState.shouldNotRotate = true
                currentGestureState.shouldNotPan = true
              }
            }
            if (isGestureAcceptedByGeometryEditor) {
              emitMove(
                screenCoordinate = event.posFromId(currentPointerId)
              )
            }
          }
        }

      }
      MotionEvent.ACTION_UP -> {
        // If a drag was being performed by the geometry editor, emit a drag end event
        if (isGestureAcceptedByGeometryEditor &&
          !currentGestureState.shouldNotGeometryEditorDrag
        ) {
          // On ACTION_UP only one pointer remains, so index 0 is the lifting pointer.
          emitEnd(
            screenCoordinate = event.posFromId(event.getPointerId(0))
          )
        }
        // This resets whether or not an end event was sent, so the next gesture starts unaccepted.
        reset()
      }
      MotionEvent.ACTION_CANCEL -> reset()
    }
  }

  /**
   * Reset all variables back to their default values
   */
  private fun reset() {
    primaryPointerId = null
    isGestureAcceptedByGeometryEditor = false
  }

  /**
   * Emit a drag move event.
   */
  private fun emitMove(screenCoordinate: DoubleXY) {
    _onDragMove.tryEmit(GeometryEditorDragMoveEvent(screenCoordinate))
  }

  /**
   * Emit a drag end event.
   */
  private fun emitEnd(screenCoordinate: DoubleXY) {
    _onDragEnd.tryEmit(GeometryEditorDragEndEvent(screenCoordinate))
  }
}
