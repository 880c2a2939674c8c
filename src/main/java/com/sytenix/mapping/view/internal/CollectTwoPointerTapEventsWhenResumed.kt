package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent

import kotlinx.coroutines.flow.Flow

/**
 * Runs [collectTwoPointerTapEvents] on [twoPointerTapEvents] in a new coroutine each time the
 * [LifecycleOwner] lifecycle reaches [state], and cancels that coroutine when the lifecycle
 * falls below [state].
 */
internal suspend fun LifecycleOwner.collectTwoPointerTapEventsWhenResumed(
  state: Lifecycle.State,
  twoPointerTapEvents: Flow<RecognizerTwoPointerTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Cancelling the block when the lifecycle drops below state also stops the collect call inside
  // it. Passing INITIALIZED throws IllegalArgumentException.
  repeatOnLifecycle(state) {
    collectTwoPointerTapEvents(twoPointerTapEvents, listener)
  }
}
