package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * Represents the information from a double tap interaction with the view.
 *
 * @param screenCoordinate The screen coordinate of the double tap event.
 */
public data class DoubleTapEvent(
    public val screenCoordinate: DoubleXY,
    public val mapPoint: Point?,
    internal val motionEventInternal: MotionEvent
)
