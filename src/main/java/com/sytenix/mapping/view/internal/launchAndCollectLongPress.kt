/*
 * Feeds long-press events into the map view listener only while the owner's lifecycle is at least
 * minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAndCollectLongPress(
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<LongPressGestureRecognizer.RecognizerLongPressEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Each time the state is reached again, the flow is collected anew; this call returns only once
  // the lifecycle is destroyed.
  owner.repeatOnLifecycle(minActiveState) {
    flow.collect(LongPressCollector(this, listener))
  }
}
