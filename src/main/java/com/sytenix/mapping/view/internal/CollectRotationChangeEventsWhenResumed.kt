package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.RotationChangeEvent

import kotlinx.coroutines.flow.Flow

/**
 * Runs [collectRotationChangeEvents] on [mapViewRotationChangeEvents] in a new coroutine each time the
 * [LifecycleOwner] lifecycle reaches [state], and cancels that coroutine when the lifecycle
 * falls below [state].
 */
internal suspend fun LifecycleOwner.collectRotationChangeEventsWhenResumed(
  state: Lifecycle.State,
  mapViewRotationChangeEvents: Flow<RotationChangeEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Each time state is reached again, collection restarts with a fresh collector. The call itself
  // returns only once the lifecycle is destroyed.
  repeatOnLifecycle(state) {
    collectRotationChangeEvents(mapViewRotationChangeEvents, listener)
  }
}
