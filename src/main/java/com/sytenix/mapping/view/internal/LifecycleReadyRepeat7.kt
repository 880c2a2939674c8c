/*
 * Collects the flow only while the owner's lifecycle is at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun lifecycleReadyRepeat7(
  listener: DefaultMapViewOnTouchListener,
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<*>
) {
  owner.repeatOnLifecycle(minActiveState) {
    // The scope passed in is cancelled each time the lifecycle falls below that state.
    flow.collect(FlingEventCollector(this, listener))
  }
}
