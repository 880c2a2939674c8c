/*
 * Routes rotation change events from a flow to the rotator held by a map view touch listener.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.RotationChangeEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Start collecting rotation change gesture events from [mapViewRotationChangeEvents].
 */
internal suspend fun CoroutineScope.collectRotationChangeEvents(
  mapViewRotationChangeEvents: Flow<RotationChangeEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Suspends until the flow completes or this coroutine is cancelled.
  mapViewRotationChangeEvents.collect(
    RotationChangeEventCollector(
      scope = this,
      listener = listener
    )
  )
}
