package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.mapping.view.ScaleChangeEvent

import kotlinx.coroutines.flow.Flow

/**
 * Collects the scale change events emitted by the [flow] while the [owner] is at least in [minActiveState].
 * The scale change events are collected using a [RecognizerScaleChangeCollector], which delegates
 * the events to the [listener].
 */
internal suspend fun collectScaleChanges(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<ScaleChangeEvent>,
    listener: DefaultSceneViewOnTouchListener
) {
    // Suspends until the owner is destroyed. Collection is cancelled when the owner drops below
    // minActiveState, and restarts with a new collector when it returns.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect(RecognizerScaleChangeCollector(this, listener))
    }
}
