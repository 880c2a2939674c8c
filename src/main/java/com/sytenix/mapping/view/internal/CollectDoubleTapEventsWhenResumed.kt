package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent

import kotlinx.coroutines.flow.Flow

/**
 * Runs [collectDoubleTapEvents] on [doubleTapEvents] in a new coroutine each time the
 * [LifecycleOwner] lifecycle reaches [state], and cancels that coroutine when the lifecycle
 * falls below [state].
 */
internal suspend fun LifecycleOwner.collectDoubleTapEventsWhenResumed(
  state: Lifecycle.State,
  doubleTapEvents: Flow<RecognizerDoubleTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Suspends until the lifecycle is destroyed, and no collector runs while below state. A state of
  // INITIALIZED throws IllegalArgumentException.
  repeatOnLifecycle(state) {
    collectDoubleTapEvents(doubleTapEvents, listener)
  }
}
