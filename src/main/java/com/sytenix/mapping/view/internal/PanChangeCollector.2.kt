package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each pan event to the listener in the order the flow produces it.
 */
internal class PanChangeCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<PanChangeEvent> {

    override suspend fun emit(value: PanChangeEvent) {
        listener.onRecognizerPan(value)
    }
}
