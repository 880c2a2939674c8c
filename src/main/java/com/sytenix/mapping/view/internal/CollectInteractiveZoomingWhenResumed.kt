/*
 * Re-collects interactive zooming events into the touch listener whenever this owner's lifecycle
 * returns to the given state, handing each run to collectInteractiveZooming.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into [listener] each time this owner's lifecycle reaches [state]. */
internal suspend fun LifecycleOwner.collectInteractiveZoomingWhenResumed(
    state: Lifecycle.State,
    flow: Flow<InteractiveZoomingChangeEvent>,
    listener: DefaultSceneViewOnTouchListener,
) {
    // The block is cancelled when the lifecycle falls below state and started again when it
    // returns, so collection stops while inactive.
    repeatOnLifecycle(state) {
        collectInteractiveZooming(flow, listener)
    }
}
