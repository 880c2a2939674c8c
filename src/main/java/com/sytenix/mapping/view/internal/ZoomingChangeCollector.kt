/*
 * Turns scale gestures and double-tap-drag events from an untyped source into
 * InteractiveZoomingChangeEvent values, mapping the status and passing the motion event through,
 * and forwards one event for each input to the wrapped downstream collector.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.extensions.toInteractiveZoomingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that converts events emitted by the source flow to
 * [InteractiveZoomingChangeEvent]s before forwarding them to the downstream collector.
 */
internal class ZoomingChangeCollector<T>(
    private val downstream: FlowCollector<InteractiveZoomingChangeEvent>
) : FlowCollector<T> {
    /**
     * Nothing is buffered, so each call suspends until the downstream collector has handled the
     * converted event.
     */
    override suspend fun emit(value: T) {
        // Any other value, null included, throws IllegalArgumentException, which propagates out of
        // the source flow's collect.
        val event = when (value) {
            is ScaleChangeEvent -> InteractiveZoomingChangeEvent(
                status = value.status.toInteractiveZoomingStatus(),
                motionEventInternal = value.motionEventInternal
            )
            is DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent -> InteractiveZoomingChangeEvent(
                status = value.status.toInteractiveZoomingStatus(),
                motionEventInternal = value.motionEvent
            )
            else -> throw IllegalArgumentException("Unexpected event type: $value")
        }
        downstream.emit(event)
    }
}
