package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into [listener] each time this owner's lifecycle reaches [state]. */
internal suspend fun LifecycleOwner.collectPanChangesWhenResumed(
    state: Lifecycle.State,
    flow: Flow<PanChangeEvent>,
    listener: DefaultSceneViewOnTouchListener,
) {
    // Collection starts when the lifecycle reaches state and is cancelled when it drops below;
    // this returns only once destroyed.
    repeatOnLifecycle(state) {
        collectPanChanges(flow, listener)
    }
}
