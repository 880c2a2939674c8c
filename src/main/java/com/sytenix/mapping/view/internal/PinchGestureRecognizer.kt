package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.span
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.math.max

/**
 * Handles pinch gesture recognition, determining if the user is attempting a pinch gesture,
 * a rotation gesture (see [RotateGestureRecognizer]), or a two-finger tilt gesture (see [TiltGestureRecognizer]).
 *
 * The recognizer monitors fingers in contact with the screen and determines whether any kind
 * of pinch gesture is occurring, disabling other possible gestures if so.
 *
 * Once a pinch occurs, based on thresholds, it may also disable tilt and rotate calculations so
 * the event only results in the desired gesture.
 */
internal class PinchGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: InteractionOptions,
  private val useLocationDisplayAnchor: () -> Boolean = { false }
) : GestureRecognizer {

  /**
   * If true, we've disabled rotation and fling for this event because the rotation lock
   * threshold was surpassed.
   */
  private var hasDisabledRotationAndFling = false

  /**
   * If true,we've disabled tilting for this event because the tilt lock threshold was surpassed.
   */
  private var hasDisabledTilt = false

  /**
   * True if the recognizer has detected the start of a pinch, so that we can differentiate between the first pinch delta and the rest of the gesture.
   */
  private var pinchStarted = false

  /**
   * The fixed initial value of [currentSpan] for a given gesture.
   * The span is measured around the midpoint of the pointers.
   */
  private var initialSpan = 1.0

  /**
   * The current span of the gesture.
   * The span is measured around the midpoint of the pointers.
   */
  private var currentSpan = 1.0

  /**
   * A shared flow of [ScaleChangeEvent] describing the start, changing, or end of a pinch gesture during this event
   */
  private val _onScaleChange = MutableSharedFlow<ScaleChangeEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onScaleChange: SharedFlow<ScaleChangeEvent> = _onScaleChange

  override fun onTouch(event: MotionEvent) {
    // While shouldNotPinch is set, UP and CANCEL still get through, so a pinch already under way
    // still sends its End event and the state is reset.
    if (currentGestureState.shouldNotPinch && event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL) return

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        /**
         * With only one finger on the screen there is no data to calculate a pinch gesture from.
         * The scale factor is derived from dividing |currentSpan| by |initialSpan|, so to ensure
         * the scale has an initial value of 1, we set initial and current span to 1.
         */
        reset()
      }

      MotionEvent.ACTION_UP -> {
        finish(event)
      }

      MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
        /**
         * When another finger comes into contact or breaks contact with the screen, reset the initial span
         * so we can calculate the amount to scale from the pinch.
         */
        this.currentSpan = event.span(event.midpoint)
        // Each change in finger count sets a new baseline, so the lock thresholds compare against
        // the span of the current set of fingers.
        this.initialSpan = currentSpan
      }

      MotionEvent.ACTION_CANCEL -> {
        finish(event)
      }

      MotionEvent.ACTION_MOVE -> {
        if (event.pointerCount <= 1 || !currentGestureState.hasAnyPointerMoved) {
          return
        }
        val currentMidpoint = event.midpoint
        val newSpan = event.span(currentMidpoint)

        // Guards the divisions: scaleFactor divides by currentSpan and compareToThreshold divides
        // by initialSpan.
        if (initialSpan == 0.0 || newSpan == 0.0 || currentSpan == 0.0) {
          return
        }

        // Lazy, so a threshold is only checked while its lock has not yet been applied. The check
        // uses currentSpan, which is the span from the previous move, not newSpan.
        val shouldRotateOrFling = lazy {
          compareToThreshold(thresholdsAndTimeouts.pinchRotateLockThreshold.toDouble())
        }

        val shouldTilt = lazy {
          compareToThreshold(thresholdsAndTimeouts.pinchTiltLockThreshold.toDouble())
        }

        if (!hasDisabledRotationAndFling && shouldRotateOrFling.value) {
          //restrict the interaction to zoom only by disabling rotate and fling
          if (interactionOptions.isZoomEnabled ) {
            currentGestureState.shouldNotRotate = true
            currentGestureState.shouldNotFling = true
            currentGestureState.shouldNotGeometryEditorDrag = true
          }
          // Set even when zoom is disabled, so this check runs at most once per gesture.
          hasDisabledRotationAndFling = true
        }

        if (!hasDisabledTilt && shouldTilt.value) {
          //restrict the interaction by disabling tilt
          currentGestureState.shouldNotTilt = true
          hasDisabledTilt = true
        }

        val scaleFactor = newSpan / currentSpan
        // Scales the change by 1.3. Spans going from 100 to 110 give a scaleFactor of 1.1, which
        // becomes 1.13.
        val withSensitivity = 1.0 + 1.3 * (scaleFactor - 1.0)

        // A fast shrink can push the value below zero. A factor of 0.2 gives 1 + 1.3 × (−0.8) =
        // −0.04, which is clamped to 0.01, so the emitted scale is always positive.
        val scaleAmount = max(withSensitivity, 0.01)

        if (!pinchStarted) {
          // 1st pinch delta is the start of the pinch, capture focus point for further delta ops
          pinchStarted = true
          //disable panning with the single finger if the LocationDisplay is using recenter or navigation anchor mode
          if (useLocationDisplayAnchor()) {
            currentGestureState.shouldNotPan = true
          }
          emitScaleChanged(
            focusPoint = currentMidpoint,
            scaleFactor = scaleAmount,
            scaleStatus = ScaleChangeEvent.ScaleStatus.Start,
            motionEvent = event
          )
        } else {
          emitScaleChanged(
            focusPoint = currentMidpoint,
            scaleFactor = scaleAmount,
            scaleStatus = ScaleChangeEvent.ScaleStatus.Scaling,
            motionEvent = event
          )
        }

        // Updated after emitting, so each event's factor is relative to the previous move, while
        // initialSpan stays fixed for the threshold checks.
        currentSpan = newSpan
      }
    }
  }

  private fun finish(event: MotionEvent) {
    // if pinch ended, send scale change with status ended
    if (pinchStarted) {
      // A factor of 1.0 means the End event applies no further scaling.
      emitScaleChanged(
        focusPoint = event.midpoint,
        scaleFactor = 1.0,
        scaleStatus = ScaleChangeEvent.ScaleStatus.End,
        motionEvent = event
      )
    }
    reset()
  }

  /**
   * Resets the state of the pinch gesture recognizer.
   * This includes the initial span, current span, and the flags for disabled rotation and tilt.
   *
   * This method is called when gesture starts, ends or is canceled, such as when the last pointer is lifted or the gesture is interrupted.
   */
  private fun reset() {
    initialSpan = 1.0
    currentSpan = 1.0
    hasDisabledRotationAndFling = false
    hasDisabledTilt = false
    pinchStarted = false
  }

  private fun emitScaleChanged(
    focusPoint: DoubleXY,
    scaleFactor: Double,
    scaleStatus: ScaleChangeEvent.ScaleStatus,
    motionEvent: MotionEvent
  ) {
    _onScaleChange.tryEmit(
      ScaleChangeEvent(
        focusPoint,
        scaleFactor,
        scaleStatus,
        motionEvent
      )
    )
  }

  /**
   * Compares the current span to the initial span, and determines if the gesture qualifies as a "zoom only" scenario if it is outside the threshold.
   *
   * - Parameter threshold: The threshold for comparing the current span to the initial span, based on percentages.
   *
   * - Returns: A boolean indicating whether the gesture qualifies as a "zoom only" scenario.
   */
  private fun compareToThreshold(threshold: Double): Boolean {
    val distanceFactor = currentSpan / initialSpan
    val upperbound = 1 + threshold
    val lowerbound = 1 - threshold

    // True only when the ratio falls outside [1 − threshold, 1 + threshold], bounds included. With
    // a threshold of 0.1, a ratio of 1.15 or 0.85 passes, and 1.1 does not.
    return !(distanceFactor <= upperbound && lowerbound <= distanceFactor)
  }
}
