/*
 * Hands every emitted rotation change event, in arrival order, to the listener's rotation handler;
 * each emit finishes only after that handler call returns.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.RotationChangeEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RecognizerRotationChangeCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener
): FlowCollector<RotationChangeEvent> {

    override suspend fun emit(value: RotationChangeEvent) {
        listener.onRecognizerRotationChangeEvent(value)
    }
}
