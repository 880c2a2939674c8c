/*
 * Feeds confirmed single-tap events into the map view listener only while the owner's lifecycle is
 * at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAndCollectSingleTap(
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Collection is cancelled below the state and restarted on return, so taps emitted while stopped
  // are not delivered by this collector.
  owner.repeatOnLifecycle(minActiveState) {
    flow.collect(SingleTapCollector(this, listener))
  }
}
