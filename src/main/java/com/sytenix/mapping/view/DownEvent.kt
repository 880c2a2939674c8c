package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * Represents the information associated with an initial down motion interaction with a view.
 *
 * @param screenCoordinate The screen coordinate of the down event.
 */
public data class DownEvent(
    public val screenCoordinate: DoubleXY,
    public val mapPoint: Point?,
    internal val motionEventInternal: MotionEvent,
)
