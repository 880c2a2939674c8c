package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * An [UpEvent] is the containing data event when a pointer leaves the screen.
 *
 * @param screenCoordinate The screen-coordinate of the pointer.
 * @param mapPoint The map point of the pointer. Note: This property will be null when tapping on an area that has no content.
 */
public data class UpEvent(
    public val screenCoordinate: DoubleXY,
    public val mapPoint: Point?,
    internal val motionEventInternal: MotionEvent,
)
