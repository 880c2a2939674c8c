package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Observe [flow] collecting events, dispatching them to [listener] while the
 * [owner] is at least in the [state] state
 */
internal suspend fun <T> collectWhileResumed(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<T>,
  listener: DefaultMapViewOnTouchListener
) = owner.repeatOnLifecycle(state) {
  // The block is cancelled when the owner drops below state and rerun on return, building a fresh
  // collector.
  flow.collect(LongPressDragCollector(this, listener))
}
