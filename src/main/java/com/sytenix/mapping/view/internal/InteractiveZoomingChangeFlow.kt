package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [InteractiveZoomingChangeEvent]s mapped from the
 * [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent]s and [ScaleChangeEvent]s of a source [Flow].
 *
 * @see InteractiveZoomingChangeEvent
 *
 * @param source the flow of scale change and double-tap-drag events.
 */
internal class InteractiveZoomingChangeFlow(
    private val source: Flow<Any>
) : Flow<InteractiveZoomingChangeEvent> {

    override suspend fun collect(collector: FlowCollector<InteractiveZoomingChangeEvent>) {
        // Each collect call creates its own converter and collects the source again. A source
        // element of neither event type throws IllegalArgumentException.
        val interactiveZoomingCollector = InteractiveZoomingChangeCollector<Any>(
            collector = collector
        )
        source.collect(interactiveZoomingCollector)
    }
}
