/*
 * Hands every emitted scale change event, in arrival order, to the listener's scale handler; each
 * emit finishes only after that handler call returns.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.ScaleChangeEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RecognizerScaleChangeCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener
): FlowCollector<ScaleChangeEvent> {

    override suspend fun emit(value: ScaleChangeEvent) {
        listener.onRecognizerScaleChange(value)
    }
}
