/*
 * Adapts double tap events to map view and scene view touch listeners through flow collectors
 * whose emit calls the listener's double tap handler; the scene view path also ties collection to
 * a lifecycle.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class DoubleTapEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RecognizerDoubleTapEvent>  {
  /**
   * Runs once per event, in emission order; the flow waits for it to return before delivering the
   * next.
   */
  override suspend fun emit(value: RecognizerDoubleTapEvent) {
    listener.onRecognizerDoubleTap(value)
  }
}

internal class SceneViewDoubleTapEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultSceneViewOnTouchListener
): FlowCollector<DoubleTapGestureRecognizer.RecognizerDoubleTapEvent> {
  override suspend fun emit(value: DoubleTapGestureRecognizer.RecognizerDoubleTapEvent) {
    listener.onRecognizerDoubleTap(value)
  }
}

/** Collects double tap events and sends them to the [DefaultSceneViewOnTouchListener]. */
internal suspend fun DefaultSceneViewOnTouchListener.collectDoubleTaps(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<DoubleTapGestureRecognizer.RecognizerDoubleTapEvent>
) {
  // Collection restarts each time the owner's lifecycle reaches the given state.
  owner.repeatOnLifecycle(state) {
    // A new collector is built on every restart; this is the lifecycle coroutine's scope,
    // cancelled when the lifecycle falls below state.
    flow.collect(SceneViewDoubleTapEventCollector(this, this@collectDoubleTaps))
  }
}
