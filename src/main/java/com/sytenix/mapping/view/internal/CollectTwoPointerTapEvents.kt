/*
 * Forwards each two pointer tap event from a flow to a map view touch listener.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Start collecting two pointer tap gesture events from [twoPointerTapEvents].
 */
internal suspend fun CoroutineScope.collectTwoPointerTapEvents(
  twoPointerTapEvents: Flow<RecognizerTwoPointerTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Suspends until the flow completes or this coroutine is cancelled.
  twoPointerTapEvents.collect(
    TwoPointerTapEventCollector(
      scope = this,
      listener = listener
    )
  )
}
