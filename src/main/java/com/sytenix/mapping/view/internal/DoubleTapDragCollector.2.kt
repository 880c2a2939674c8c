package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each double-tap-drag event to the listener; the next event waits until this call returns.
 */
internal class DoubleTapDragCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent> {

    override suspend fun emit(value: DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent) {
        listener.onRecognizerDoubleTapDragEvent(value)
    }
}
