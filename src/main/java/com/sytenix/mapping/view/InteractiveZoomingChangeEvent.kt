package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.mapping.view.extensions.toInteractiveZoomingStatus
import com.sytenix.mapping.view.internal.DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent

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
     * Creates the event for a pinch [ScaleChangeEvent] or a double tap drag recognized on the view.
     */
    internal constructor(event: Any) : this(
        status = if (event is ScaleChangeEvent) event.status.toInteractiveZoomingStatus()
        else when ((event as RecognizerDoubleTapDragEvent).status) {
            RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Start -> InteractiveZoomingStatus.Start
            RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Dragging -> InteractiveZoomingStatus.Zooming
            RecognizerDoubleTapDragEvent.DoubleTapDragStatus.End -> InteractiveZoomingStatus.End
        },
        motionEventInternal = (event as? ScaleChangeEvent)?.motionEventInternal
            ?: (event as RecognizerDoubleTapDragEvent).motionEvent
    )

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
