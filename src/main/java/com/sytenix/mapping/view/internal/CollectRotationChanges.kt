package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.mapping.view.RotationChangeEvent

import kotlinx.coroutines.flow.Flow

/**
 * Collects the rotation change events emitted by the [flow] while the [owner] is at least in [minActiveState].
 * The rotation change events are collected using a [RecognizerRotationChangeCollector], which delegates
 * the events to the [listener].
 */
internal suspend fun collectRotationChanges(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<RotationChangeEvent>,
    listener: DefaultSceneViewOnTouchListener
) {
    // Returns only once the owner is destroyed. Collection stops whenever the owner falls below
    // minActiveState, then resumes with a fresh collector on re-entry.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect(RecognizerRotationChangeCollector(this, listener))
    }
}
