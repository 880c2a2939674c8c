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

  /**
   * tryEmit never suspends the collector, and its result is not checked. A value of any other type
   * fails this cast.
   */
  override suspend fun emit(value: T) {
    listener._onInteractiveZooming.tryEmit(value as InteractiveZoomingChangeEvent)
  }
}
