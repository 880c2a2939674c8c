package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * A rotation change event.
 *
 * @property deltaSinceLastEvent is the difference in degrees from the previous event to the current event. Positive values indicate a counterclockwise rotation, and negative values indicate a clockwise rotation
 * @property midpoint Represents the center point between two fingers.
 * @property status The current interaction status, this varies as the gesture proceeds.
 * @property motionEventInternal the motion event that produced this rotation change event
 */
public data class RotationChangeEvent internal constructor(
    public val deltaSinceLastEvent: Double,
    public val midpoint: DoubleXY,
    public val status: RotationStatus,
    @get:JvmSynthetic
    internal val motionEventInternal: MotionEvent
) {
    /** Rotation Status of the current gesture. */
    public sealed class RotationStatus {
        /** Two finger touch detected. */
        public data object Start : RotationStatus()
        /** Gesture in progress */
        public data object Rotating : RotationStatus()
        /** One or both of the two fingers lifted from the screen.
         * Or, Gesture used for zooming is recognized  */
        public data object End : RotationStatus()
    }
}
