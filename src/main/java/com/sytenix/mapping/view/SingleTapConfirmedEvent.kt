package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * Represents a single tap confirmed event where the first DOWN tap time interval exceeds the maximum
 * tap time interval threshold. The event can be used as a confirmation for a future single tap in GeoView.
 *
 * @property screenCoordinate The screen coordinate where the first tap took place.
 * @property mapPoint The location in map coordinates where the first tap took place.
 * @property motionEventInternal The MotionEvent representing the first tap. It is used for internal
 * functionality.
 */
public data class SingleTapConfirmedEvent internal constructor(
    public val screenCoordinate: DoubleXY,
    public val mapPoint: Point?,
    internal val motionEventInternal: MotionEvent
)
