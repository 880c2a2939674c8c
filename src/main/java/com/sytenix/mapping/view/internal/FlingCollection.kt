package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects fling trigger events whenever the owner's lifecycle is at least [state].
 *
 * @param owner The lifecycle owner whose lifecycle drives the collection.
 * @param state The minimum lifecycle state to keep the collector active.
 * @param flow The fling trigger event source.
 * @param listener The [DefaultSceneViewOnTouchListener] receiving collected updates.
 */
internal suspend fun flingCollect(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<Unit>,
  listener: DefaultSceneViewOnTouchListener
) {
  // Does not return until the owner reaches DESTROYED. Below state, the inner collection is
  // cancelled, then run again with a new collect call once state is reached.
  owner.repeatOnLifecycle(state) {
    flingCollectInScope(this, flow, listener)
  }
}

/**
 * Collects the flow, handing each event to a [FlingCollector].
 *
 * @param scope The coroutine scope the collection runs in.
 * @param flow The fling trigger event source.
 * @param listener The [DefaultSceneViewOnTouchListener] receiving collected updates.
 */
internal suspend fun flingCollectInScope(scope: CoroutineScope, flow: Flow<Unit>, listener: DefaultSceneViewOnTouchListener) {
  // Holds this coroutine for as long as the flow keeps emitting.
  flow.collect(FlingCollector(scope, listener))
}
