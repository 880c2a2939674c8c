package com.sytenix.mapping.view.internal

import android.view.MotionEvent

import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.zero

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import kotlin.math.abs

/**
 * Recognizes pan and tilt gestures from motion events.
 */
internal class PanAndTiltGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {

  // regular panning without tilting effects
  private val _onPanChange =
    MutableSharedFlow<PanChangeEvent>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange

  private val _onTiltChange =
    MutableSharedFlow<TiltChangeEvent>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  val onTiltChange: SharedFlow<TiltChangeEvent> = _onTiltChange

  // flung flow
  private val _onFling =
    MutableSharedFlow<Unit>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  val onFling: SharedFlow<Unit> = _onFling

  // the gesture that is active
  private var activeGesture: ActiveGesture = ActiveGesture.UNDECIDED

  // flag to indicate if this is multi pointer; this is set to false once
  // the gesture is reset
  private var isMultiPointerGesture = false

  // this holds the pointer info for the first touch of the gesture
  private var firstPointerInfo: PointerInfo? = null

  // this holds the pointer info for the second touch; this object is created when
  // the user touches the screen with a second pointer
  private var secondPointerInfo: PointerInfo? = null

  // the tilt that has been detected so far
  private var tiltSoFar = 0.0

  /**
   * Holds information about the pointer such as its [id], [position], and [velocity].
   */
  private data class PointerInfo(
    val id: Int,
    var position: DoubleXY,
    var velocity: DoubleXY?
  )

  /**
   * The gesture currently being performed.
   */
  private enum class ActiveGesture {
    UNDECIDED, // this is used when we don't know if we are panning or tilting
    PANNING, // this is when the active gesture is panning
    TILTING // this is when the active gesture is tilting
  }

  /**
   * Handles a motion [event].
   */
  override fun onTouch(event: MotionEvent) {
    // Checked on every event before dispatch, so a gesture already tilting moves to the PANNING
    // branch; an undecided gesture starts panning on its first move.
    if (currentGestureState.shouldNotTilt && activeGesture == ActiveGesture.TILTING) {
      // tilting is not allowed, proceed with pan
      activeGesture = ActiveGesture.PANNING
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        reset()
        val id = event.getPointerId(0)
        firstPointerInfo = PointerInfo(id, event.posFromId(id), null)
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        // Only two pointers are tracked; a third pointer down is ignored, as is a pointer down
        // with no first pointer recorded.
        if (event.pointerCount <= 2 && firstPointerInfo != null) {
          isMultiPointerGesture = true
          // With two pointers, the new one is whichever of indices 0 and 1 does not hold the first
          // pointer's id.
          val secondFingerId = if (event.getPointerId(0) == firstPointerInfo?.id) {
            event.getPointerId(1)
          } else {
            event.getPointerId(0)
          }
          secondPointerInfo = PointerInfo(
            secondFingerId,
            event.posFromId(secondFingerId),
            null
          )
        }
      }
      MotionEvent.ACTION_UP -> {
        if (activeGesture == ActiveGesture.PANNING) {
          // if panning has started, emit an end event
          emitPanEvent(
            PanChangeEvent(
              DoubleXY(0.0, 0.0),
              PanChangeEvent.PanStatus.End,
              event.midpoint,
              event
            )
          )
        }
        // isMultiPointerGesture stays true after the second pointer lifts, so a gesture that ever
        // had two pointers never flings.
        if (!isMultiPointerGesture && activeGesture == ActiveGesture.PANNING) {
          // flinging should only occur for single-pointer panning events
          emitFlingEvent()
        }
        reset()
      }
      MotionEvent.ACTION_CANCEL -> {
        if (activeGesture == ActiveGesture.PANNING) {
          // if panning has started, emit an end event
          emitPanEvent(
            PanChangeEvent(
              DoubleXY(0.0, 0.0),
              PanChangeEvent.PanStatus.End,
              event.midpoint,
              event
            )
          )
        }
        reset()
      }
      MotionEvent.ACTION_MOVE -> {
        // Returning here skips the position update, so the next accepted move's velocity spans
        // every skipped event.
        if (!currentGestureState.hasAnyPointerMoved || firstPointerInfo == null) {
          return
        }
        // the first pointer info is always valid, we need to check for the second one,
        // a valid second pointer object or null is used to represent the state
        // where one pointer is down (panning), or two pointers are down (tilting)
        val firstPointerInfo = firstPointerInfo!!
        val secondPointerInfo = secondPointerInfo
        val hasPositionChanged =
          updatePointerPositionsAndVelocities(firstPointerInfo, secondPointerInfo, event)
        if (!hasPositionChanged) {
          // there are no pointer position changes
          return
        }
        val averageVelocity =
          computeAverageVelocity(firstPointerInfo, secondPointerInfo)
        performActiveGestureAction(
          firstPointerInfo,
          secondPointerInfo,
          averageVelocity,
          event
        )
      }
      MotionEvent.ACTION_POINTER_UP -> {
        // pointerCount still includes the lifting pointer, so 2 means one pointer remains, at
        // whichever index actionIndex is not.
        if (event.pointerCount == 2) {
          val firstPointer = firstPointerInfo
          // reset the second pointer info
          secondPointerInfo = null
          val remainingPointerId = event.getPointerId(
            if (event.actionIndex == 0) {
              1
            } else {
              0
            }
          )
          // the restart condition is:
          // 1. if there is no first pointer info
          // 2. the remaining id doesn't match our first pointer info id
          if (firstPointer == null || remainingPointerId != firstPointer.id) {
            // there is only 1 pointer left on the screen; set the first pointer info
            // to the latest state of that pointer
            firstPointerInfo = PointerInfo(
              remainingPointerId,
              event.posFromId(remainingPointerId),
              null
            )
          }
        } else {
          // get the ids we care about to handle this action
          val (remainingFirstId, remainingSecondId) =
            when (event.actionIndex) {
              // With three or more pointers, the remaining pair is the two of indices 0 to 2 other
              // than actionIndex; for actionIndex 2 or higher it is 0 and 1.
              0 -> 1 to 2
              1 -> 0 to 2
              else -> 0 to 1
            }
          val remainingFirstPointerId = event.getPointerId(remainingFirstId)
          val remainingSecondPointerId = event.getPointerId(remainingSecondId)
          // The tracked pair is kept when it matches the remaining ids in either order; otherwise
          // both are replaced with fresh positions and null velocities.
          val firstPointer = firstPointerInfo
          val secondPointer = secondPointerInfo
          // the restart condition is:
          // 1. if one of the pointer objects is null
          // 2. if the first/second pointer info doesn't match the remaining first/second ids,
          //    and the first/second pointer info doesn't match the remaining second/first ids
          if (firstPointer == null || secondPointer == null
            || (firstPointer.id != remainingFirstPointerId
              || secondPointer.id != remainingSecondPointerId)
            && (firstPointer.id != remainingSecondPointerId
              || secondPointer.id != remainingFirstPointerId)
          ) {
            // there are two pointers on the screen; set both first and second pointer info objects
            // to the latest state
            firstPointerInfo = PointerInfo(
              remainingFirstPointerId,
              event.posFromId(remainingFirstPointerId),
              null
            )
            secondPointerInfo = PointerInfo(
              remainingSecondPointerId,
              event.posFromId(remainingSecondPointerId),
              null
            )
          }
        }
      }
    }
  }

  /**
   * Resets the gesture recognizer state to its default values.
   */
  private fun reset() {
    activeGesture = ActiveGesture.UNDECIDED
    isMultiPointerGesture = false
    tiltSoFar = 0.0
    firstPointerInfo = null
    secondPointerInfo = null
  }

  /**
   * Emits a tilt event with the detected [tiltAngle].
   */
  private fun emitTiltEvent(tiltAngle: Double) {
    // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails; a slow
    // collector loses the older events.
    _onTiltChange.tryEmit(
      TiltChangeEvent(tiltAngle)
    )
  }

  /**
   * Emits a [PanChangeEvent] if panning is allowed.
   */
  private fun emitPanEvent(panChangeEvent: PanChangeEvent) {
    // A suppressed pan still leaves activeGesture as PANNING, so tilting stays off for the rest of
    // the gesture.
    if (currentGestureState.shouldNotPan) {
      return
    }
    _onPanChange.tryEmit(panChangeEvent)
  }

  /**
   * Emits a fling event.
   */
  private fun emitFlingEvent() {
    _onFling.tryEmit(Unit)
  }

  /**
   * Updates the positions and velocities of the [firstPointerInfo] and [secondPointerInfo] if it
   * exists, returning whether any pointer position changed.
   */
  private fun updatePointerPositionsAndVelocities(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?,
    motionEvent: MotionEvent
  ): Boolean {
    // track if there was a change in pointer positions, so that we don't have to continue
    // processing this event if the pointer positions didn't change
    var hasPositionChanged = false
    val firstId = firstPointerInfo.id
    val firstPosition = motionEvent.posFromId(firstId)
    if (firstPosition != firstPointerInfo.position) {
      hasPositionChanged = true
      // Velocity is the displacement since the last accepted move, not per unit of time: (100,
      // 200) to (103, 190) gives (3, -10).
      firstPointerInfo.velocity = firstPosition - firstPointerInfo.position
      firstPointerInfo.position = firstPosition
    }
    if (secondPointerInfo != null) {
      val secondPosition = motionEvent.posFromId(secondPointerInfo.id)
      if (secondPosition != secondPointerInfo.position) {
        hasPositionChanged = true
        secondPointerInfo.velocity = secondPosition - secondPointerInfo.position
        secondPointerInfo.position = secondPosition
      }
    }
    return hasPositionChanged
  }

  /**
   * Computes the average velocity of the [firstPointerInfo] and [secondPointerInfo] if it exists.
   */
  private fun computeAverageVelocity(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?
  ): DoubleXY {
    val velocity1 = firstPointerInfo.velocity ?: DoubleXY.zero
    if (secondPointerInfo == null) {
      return velocity1
    }
    val velocity2 = secondPointerInfo.velocity ?: DoubleXY.zero
    // The midpoint of two vectors is their average: (4, -10) and (2, -6) give (3, -8).
    return listOf(velocity1, velocity2).midpoint
  }

  /**
   * Performs the active gesture action based on the computed [averageVelocity].
   */
  private fun performActiveGestureAction(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?,
    averageVelocity: DoubleXY,
    motionEvent: MotionEvent
  ) {
    val tiltRegionThreshold = thresholdsAndTimeouts.tiltRegionThreshold.toDouble()
    val tiltScaleFactor = thresholdsAndTimeouts.tiltScaleFactor.toDouble()
    val tiltAmountThreshold = thresholdsAndTimeouts.tiltAmountThreshold

    // let's determine the action to be performed
    when (activeGesture) {
      // A single pointer always pans. With two, a non-vertical average velocity, including a zero
      // one, also commits to panning, and that choice lasts until reset.
      ActiveGesture.UNDECIDED -> {
        // we are waiting to determine the gesture
        if (secondPointerInfo == null || currentGestureState.shouldNotTilt ||
          !averageVelocity.isVertical(tiltRegionThreshold)
        ) {
          // the velocity is not vertical, start panning
          activeGesture = ActiveGesture.PANNING
          // emit a pan start
          emitPanEvent(
            PanChangeEvent(
              averageVelocity,
              PanChangeEvent.PanStatus.Start,
              motionEvent.midpoint,
              motionEvent
            )
          )
        } else {
          // the tilt velocity is vertical
          tiltSoFar += averageVelocity.toTiltAngle(tiltScaleFactor)
          // make sure both pointers have a velocity
          val firstPointerVelocity = firstPointerInfo.velocity
          val secondPointerVelocity = secondPointerInfo.velocity
          // A pointer whose velocity is still null has not moved since it was registered, so
          // directions cannot be compared yet; the tilt added above is kept.
          if (firstPointerVelocity == null || secondPointerVelocity == null) {
            return
          }

          // tiltSoFar keeps accumulating across moves while undecided, so several small vertical
          // moves can together pass the threshold.
          if (abs(tiltSoFar) > tiltAmountThreshold) {
            // and make sure both pointers are going in the same direction
            val dot = firstPointerVelocity.dotWith(secondPointerVelocity)
            // A positive dot product means the two velocities are less than 90 degrees apart, so
            // fingers moving in opposite directions never start a tilt.
            if (dot > 0) {
              // The first tilt event carries the whole accumulated angle; later events in TILTING
              // carry only each move's own angle.
              activeGesture = ActiveGesture.TILTING
              // emit a tilt event
              emitTiltEvent(tiltSoFar)
              // tell the others that we are tilting and to please disable rotation and pinching
              currentGestureState.shouldNotRotate = true
              currentGestureState.shouldNotPinch = true
            }
          }
        }
      }
      // Still emits after the second pointer lifts, using the remaining pointer's velocity alone.
      ActiveGesture.TILTING -> {
        // we are already tilting, emit tilt
        emitTiltEvent(averageVelocity.toTiltAngle(tiltScaleFactor))
      }
      ActiveGesture.PANNING -> {
        // we are already panning, emit pan
        emitPanEvent(
          PanChangeEvent(
            averageVelocity,
            PanChangeEvent.PanStatus.Panning,
            motionEvent.midpoint,
            motionEvent
          )
        )
      }
    }
  }
}
