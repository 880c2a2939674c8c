/*
 * Feeds interactive zooming events into the map view listener only while the owner's lifecycle is
 * at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAndCollectInteractiveZooming(
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<InteractiveZoomingChangeEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // repeatOnLifecycle cancels collection when the lifecycle drops below the state, restarts it
  // with a new collector on return, and suspends until destroyed.
  owner.repeatOnLifecycle(minActiveState) {
    flow.collect(InteractiveZoomingCollector(this, listener))
  }
}
