package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into [listener] each time this owner's lifecycle reaches [state]. */
internal suspend fun LifecycleOwner.collectDoubleTapDragWhenResumed(
    state: Lifecycle.State,
    flow: Flow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>,
    listener: DefaultSceneViewOnTouchListener,
) {
    // Each return to state starts a fresh collect, so a cold flow restarts from its beginning.
    repeatOnLifecycle(state) {
        collectDoubleTapDrag(flow, listener)
    }
}
