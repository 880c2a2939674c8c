package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects single-tap-confirmed events whenever the owner's lifecycle is at least [state].
 *
 * @param owner The lifecycle owner whose lifecycle drives the collection.
 * @param state The minimum lifecycle state to keep the collector active.
 * @param flow The single-tap-confirmed event source.
 * @param listener The [DefaultSceneViewOnTouchListener] receiving collected updates.
 */
internal suspend fun singleTapConfirmedCollect(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>,
  listener: DefaultSceneViewOnTouchListener
) {
  // state must not be INITIALIZED, which repeatOnLifecycle rejects. The call suspends until the
  // owner is destroyed, cancelling collection below state and restarting it when state is reached
  // again.
  owner.repeatOnLifecycle(state) {
    singleTapConfirmedCollectInScope(this, flow, listener)
  }
}

/**
 * Collects the flow, handing each event to a [SingleTapConfirmedCollector].
 *
 * @param scope The coroutine scope the collection runs in.
 * @param flow The single-tap-confirmed event source.
 * @param listener The [DefaultSceneViewOnTouchListener] receiving collected updates.
 */
internal suspend fun singleTapConfirmedCollectInScope(scope: CoroutineScope, flow: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>, listener: DefaultSceneViewOnTouchListener) {
  // A new collector is made per collect call, so each lifecycle restart gets its own instance.
  flow.collect(SingleTapConfirmedCollector(scope, listener))
}
