package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives fling trigger events and dispatches them to [DefaultSceneViewOnTouchListener].
 */
internal class FlingCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    // The Unit value carries nothing; each emission counts as one fling.
    listener.onRecognizerFling()
  }
}
