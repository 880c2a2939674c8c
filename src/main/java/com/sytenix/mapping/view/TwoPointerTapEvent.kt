package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * An [TwoPointerTapEvent] is the containing data event when a two finger tap gesture occurs.
 *
 * @param screenMidpoint The screenMidpoint the midpoint screen-coordinate of the two touch points made with the finger tap gesture.
 * @param mapMidpoint The mapMidpoint the midpoint location in the map of the two touch points made with the finger tap gesture.
 * Note: This property will be null when tapping on an area that has no content.
 */
public data class TwoPointerTapEvent(
    public val screenMidpoint: DoubleXY,
    public val mapMidpoint: Point?,
    internal val motionEventInternal: MotionEvent,
)
