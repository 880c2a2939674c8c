/*
 * Forwards each confirmed single-tap event from a collected flow to the touch listener, one call
 * per value.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives single-tap-confirmed events and dispatches them to [DefaultSceneViewOnTouchListener].
 */
internal class SingleTapConfirmedCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent> {
  override suspend fun emit(value: SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent) {
    // The event passes through unchanged, and emit returns only after the listener call does.
    listener.onRecognizerSingleTapConfirmed(value)
  }
}
