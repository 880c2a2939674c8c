/*
 * Forwards each double tap event from a flow to a map view touch listener.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Start collecting double tap gesture events from [doubleTapEvents].
 */
internal suspend fun CoroutineScope.collectDoubleTapEvents(
  doubleTapEvents: Flow<RecognizerDoubleTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Suspends until the flow completes or this coroutine is cancelled.
  doubleTapEvents.collect(
    DoubleTapEventCollector(
      scope = this,
      listener = listener
    )
  )
}
