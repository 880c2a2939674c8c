package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-publishes zooming events through the listener's own flow instead of calling a handler.
 */
internal class InteractiveZoomingCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<InteractiveZoomingChangeEvent> {

    override suspend fun emit(value: InteractiveZoomingChangeEvent) {
        // The tryEmit result is ignored, so an event that is not accepted is dropped, not retried.
        listener._onInteractiveZooming.tryEmit(value)
    }
}
