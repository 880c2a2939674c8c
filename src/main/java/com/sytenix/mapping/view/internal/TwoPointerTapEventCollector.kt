/*
 * Adapts two pointer tap events to map view and scene view touch listeners through flow collectors
 * whose emit calls the listener's two pointer tap handler; the scene view path also ties
 * collection to a lifecycle.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class TwoPointerTapEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RecognizerTwoPointerTapEvent> {
  /**
   * Runs once per event, in emission order; the flow waits for it to return before delivering the
   * next.
   */
  override suspend fun emit(value: RecognizerTwoPointerTapEvent) {
    listener.onRecognizerTwoPointerTap(value)
  }
}

internal class SceneViewTwoPointerTapEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent> {
  override suspend fun emit(value: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
    listener.onRecognizerTwoPointerTap(value)
  }
}

/** Collects two-pointer tap events and sends them to the [DefaultSceneViewOnTouchListener]. */
internal suspend fun DefaultSceneViewOnTouchListener.collectTwoPointerTaps(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent>
) {
  // Collection restarts each time the owner's lifecycle reaches the given state.
  owner.repeatOnLifecycle(state) {
    // Here this is the lifecycle coroutine's scope, cancelled when the lifecycle falls below
    // state, and this@collectTwoPointerTaps is the listener.
    flow.collect(SceneViewTwoPointerTapEventCollector(this, this@collectTwoPointerTaps))
  }
}
