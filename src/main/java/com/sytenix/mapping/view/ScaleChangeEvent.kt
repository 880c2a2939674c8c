package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * A scale change event.
 *
 * @property focusPoint the absolute center point between two fingers
 * @property scaleFactor a factor to adjust the scale
 * @property status The current interaction status, this varies as the gesture proceeds.
 * @property motionEventInternal the motion event that produced this scale change event
 */
public data class ScaleChangeEvent internal constructor(
    public val focusPoint: DoubleXY,
    public val scaleFactor: Double,
    public val status: ScaleStatus,
    @get:JvmSynthetic
    internal val motionEventInternal: MotionEvent
) {
    /** Scale Status of the current gesture. */
    public sealed class ScaleStatus {
        /** Second finger down which is part of the scaling gesture */
        public data object Start : ScaleStatus()
        /** Gesture in progress */
        public data object Scaling : ScaleStatus()
        /** One or both of the two fingers lifted from the screen */
        public data object End : ScaleStatus()
    }
}
