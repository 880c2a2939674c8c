package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The scope passed in is the one repeatOnLifecycle opens for the current run.
 */
internal class LongPressEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<LongPressGestureRecognizer.RecognizerLongPressEvent> {
  override suspend fun emit(value: LongPressGestureRecognizer.RecognizerLongPressEvent) {
    listener.onRecognizerLongPress(value)
  }
}

/** Collects long press events and sends them to the [DefaultSceneViewOnTouchListener]. */
internal suspend fun DefaultSceneViewOnTouchListener.collectLongPresses(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<LongPressGestureRecognizer.RecognizerLongPressEvent>
) {
  // Collection restarts each time the owner's lifecycle reaches the given state.
  owner.repeatOnLifecycle(state) {
    // Cancelled when the lifecycle drops below the state; the enclosing function returns only once
    // the owner is destroyed.
    flow.collect(LongPressEventCollector(this, this@collectLongPresses))
  }
}
