package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * Represents a change in the interactive zooming action on the screen.
 */
public data class InteractiveZoomingChangeEvent(
    /**
     * Represents the status of the interactive zooming action on the screen.
     */
    val status: InteractiveZoomingStatus,

    /**
     * [MotionEvent] that triggered this interactive zooming event.
     */
    internal val motionEventInternal: MotionEvent
) {
    /**
     * Represents the status of the interactive zooming action on the [GeoView].
     */
    public sealed class InteractiveZoomingStatus {

        /**
         * Represents an interactive zooming action that has started.
         */
        public data object Start: InteractiveZoomingStatus()

        /**
         * Represents an interactive zooming action that is in progress.
         */
        public data object Zooming : InteractiveZoomingStatus()

        /**
         * Represents an interactive zooming action that has ended.
         */
        public data object End: InteractiveZoomingStatus()
    }

}
