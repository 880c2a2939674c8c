package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * The event broadcast when a [MapView] is pressed and held. This event reflects a long press event recognized in the view,
 * it contains the user input information where the event occurred on the screen, as well as the geometry in map coordinates.
 *
 * @property screenCoordinate the location of the touch event in screen coordinates
 * @property mapPoint the location of the touch event in map coordinates; may be null
 */
public data class LongPressEvent internal constructor(
    val screenCoordinate: DoubleXY,
    val mapPoint: Point?,
    internal val motionEventInternal: MotionEvent
)
