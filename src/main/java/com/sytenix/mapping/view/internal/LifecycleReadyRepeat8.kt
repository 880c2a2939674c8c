/*
 * Forwards each scale change event to the listener while the owner's lifecycle is at least the
 * given state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.flow.Flow

internal suspend fun lifecycleReadyRepeat8(
  listener: DefaultMapViewOnTouchListener,
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<ScaleChangeEvent>
) {
  // Suspends until the owner is destroyed, restarting collection each time the state is reached
  // again.
  owner.repeatOnLifecycle(minActiveState) {
    flow.collect {
      listener.onRecognizerScaleChange(it)
    }
  }
}
