/*
 * Presents an untyped source flow as zooming change events by wrapping each collector in
 * ZoomingChangeCollector.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of [InteractiveZoomingChangeEvent]s.
 */
internal class ZoomingChangeFlow(
    private val sourceFlow: Flow<Any?>
) : Flow<InteractiveZoomingChangeEvent> {
    override suspend fun collect(collector: FlowCollector<InteractiveZoomingChangeEvent>) {
        // Every collect call collects the source again, so a cold source restarts per collector.
        sourceFlow.collect(ZoomingChangeCollector(collector))
    }
}
