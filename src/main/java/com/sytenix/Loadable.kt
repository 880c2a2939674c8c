package com.sytenix

import kotlinx.coroutines.flow.StateFlow

/**
 * An interface for objects that have the Load, Cancel load and Retry load behavior.
 */
public interface Loadable {

    /**
     * A [LoadStatus] that indicates the current load status of the object.
     */
    public val loadStatus: StateFlow<LoadStatus>

    /**
     * Asynchronously loads the object.
     */
    public suspend fun load(): Result<Unit>

    /**
     * Cancels the loading.
     *
     * If the object failed to load, retry loading with the [retryLoad] method.
     */
    public fun cancelLoad()

    /**
     * Loads the object again.
     */
    public suspend fun retryLoad(): Result<Unit>
}
