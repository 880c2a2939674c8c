/*
 * Two collectors pass each collected pan change to a map or scene touch listener.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PanChangeCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {
  /**
   * The generic value is cast to PanChangeEvent, so a flow emitting anything else fails here.
   */
  override suspend fun emit(value: T) = listener.onRecognizerPanChange(value as PanChangeEvent)

}

/**
 * The element type is fixed to PanChangeEvent, so no cast is needed.
 */
internal class SceneViewPanChangeCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<PanChangeEvent> {

    override suspend fun emit(value: PanChangeEvent) {
        listener.onRecognizerPan(value)
    }
}
