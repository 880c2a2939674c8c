/*
 * Calls onRotationStartEvent on the listener's rotator for each emitted value while the lifecycle
 * is at least the given state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun lifecycleReadyRepeat9(
  listener: DefaultMapViewOnTouchListener,
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<Unit>
) {
  owner.repeatOnLifecycle(minActiveState) {
    // Values carry no data; only their arrival matters.
    flow.collect {
      listener.mapViewRotator.onRotationStartEvent()
    }
  }
}
