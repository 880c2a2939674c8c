/*
 * Forwards interactive zooming change events from a collected flow into the touch listener's
 * _onInteractiveZooming, with one collector for the map view listener and one for the scene view
 * listener.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for InteractiveZooming events.
 */
internal class InteractiveZoomingCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // The unchecked cast means every emitted value must be an InteractiveZoomingChangeEvent;
    // tryEmit does not suspend, and its result is ignored.
    listener._onInteractiveZooming.tryEmit(value as InteractiveZoomingChangeEvent)
  }
}

internal class SceneViewInteractiveZoomingCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<InteractiveZoomingChangeEvent> {

    override suspend fun emit(value: InteractiveZoomingChangeEvent) {
        listener._onInteractiveZooming.tryEmit(value)
    }
}
