/*
 * Turns each double-tap-drag recognizer event or scale change event into an
 * InteractiveZoomingChangeEvent, carrying over its status and motion event, then hands it to the
 * wrapped collector.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.extensions.toInteractiveZoomingStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which converts [ScaleChangeEvent]s and
 * [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent]s into [InteractiveZoomingChangeEvent]s and emits them
 * to the [collector].
 *
 * @param collector The [FlowCollector] that receives the converted events.
 */
internal class InteractiveZoomingChangeCollector<in T>(
    private val collector: FlowCollector<InteractiveZoomingChangeEvent>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val interactiveZoomingEvent = when (value) {
            is DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent -> {
                InteractiveZoomingChangeEvent(value.status.toInteractiveZoomingStatus(), value.motionEvent)
            }
            is ScaleChangeEvent -> {
                InteractiveZoomingChangeEvent(value.status.toInteractiveZoomingStatus(), value.motionEventInternal)
            }
            else -> {
                // Any other value type fails the collection with IllegalArgumentException, so the
                // source flow must carry only these two event kinds.
                throw IllegalArgumentException("Unexpected event type: $value")
            }
        }

        // The call suspends until the downstream collector has handled the converted event.
        collector.emit(interactiveZoomingEvent)
    }
}
