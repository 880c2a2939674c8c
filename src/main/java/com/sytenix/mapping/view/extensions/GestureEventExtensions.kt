package com.sytenix.mapping.view.extensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent

/**
 * Exposes the internal [MotionEvent] of a [DoubleTapEvent].
 */
public val DoubleTapEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [LongPressEvent].
 */
public val LongPressEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [PanChangeEvent].
 */
public val PanChangeEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [RotationChangeEvent].
 */
public val RotationChangeEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [ScaleChangeEvent].
 */
public val ScaleChangeEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Extension function used to map a [ScaleChangeEvent.ScaleStatus] value to an
 * [InteractiveZoomingChangeEvent.InteractiveZoomingStatus] value.
 */
internal fun ScaleChangeEvent.ScaleStatus.toInteractiveZoomingStatus() =
  when (this) {
    // Used as an expression with no else branch, so this only compiles while every ScaleStatus
    // value is listed; a new status must be mapped here. Names differ between the two types:
    // Scaling becomes Zooming, while Start and End keep their names.
    ScaleChangeEvent.ScaleStatus.Start -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Start
    ScaleChangeEvent.ScaleStatus.Scaling -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Zooming
    ScaleChangeEvent.ScaleStatus.End -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.End
  }

/**
 * Exposes the internal [MotionEvent] of an [InteractiveZoomingChangeEvent].
 */
public val InteractiveZoomingChangeEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [SingleTapConfirmedEvent].
 */
public val SingleTapConfirmedEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [DownEvent].
 */
public val DownEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of an [UpEvent].
 */
public val UpEvent.motionEvent: MotionEvent
  get() = motionEventInternal

/**
 * Exposes the internal [MotionEvent] of a [TwoPointerTapEvent].
 */
public val TwoPointerTapEvent.motionEvent: MotionEvent
  get() = motionEventInternal
