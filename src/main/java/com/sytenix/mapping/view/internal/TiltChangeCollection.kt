package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.TiltChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects tilt change events whenever the owner's lifecycle is at least [state].
 *
 * @param owner The lifecycle owner whose lifecycle drives the collection.
 * @param state The minimum lifecycle state to keep the collector active.
 * @param flow The tilt-change event source.
 * @param listener The [DefaultSceneViewOnTouchListener] receiving collected updates.
 */
internal suspend fun tiltChangeCollect(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<TiltChangeEvent>,
  listener: DefaultSceneViewOnTouchListener
) {
  // Suspends until the owner is destroyed. The block is cancelled whenever the lifecycle drops
  // below state, and each restart calls collect again on the same flow.
  owner.repeatOnLifecycle(state) {
    tiltChangeCollectInScope(this, flow, listener)
  }
}

/**
 * Collects the flow, handing each event to a [TiltChangeCollector].
 *
 * @param scope The coroutine scope the collection runs in.
 * @param flow The tilt-change event source.
 * @param listener The [DefaultSceneViewOnTouchListener] receiving collected updates.
 */
internal suspend fun tiltChangeCollectInScope(scope: CoroutineScope, flow: Flow<TiltChangeEvent>, listener: DefaultSceneViewOnTouchListener) {
  // Returns only when the flow completes or the collecting coroutine is cancelled.
  flow.collect(TiltChangeCollector(scope, listener))
}
