/*
 * Collects a flow only while a lifecycle owner is at least in a given state.
 */
package com.sytenix.internal.kotlinextensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collect a flow in a LifecycleOwner's lifecycle
 **/
internal fun <T : Any?> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.RESUMED,
    action: suspend CoroutineScope.(T) -> Unit
): Job {
    // The returned Job is tied to the owner's lifecycleScope.
    return owner.lifecycleScope.launch {
        // Cancels the block when the owner drops below minActiveState and restarts it, collecting
        // anew, each time the owner reaches that state again.
        owner.repeatOnLifecycle(minActiveState) {
            collect { action(it) }
        }
    }
}
