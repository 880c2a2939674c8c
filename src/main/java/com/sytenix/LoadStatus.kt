/*
 * Models an object's load state as three singletons plus a FailedToLoad class carrying the error,
 * each keeping its core status. The companion's convertToPublic turns a core status and optional
 * core error into these types.
 */
package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatus

public sealed class LoadStatus constructor(
    internal val coreLoadStatus: CoreLoadStatus
) {
    /**
     * Only Loaded and FailedToLoad are terminal; NotLoaded and Loading are not.
     */
    public val isTerminal: Boolean
        get() = coreLoadStatus == CoreLoadStatus.LOADED || coreLoadStatus == CoreLoadStatus.FAILEDTOLOAD

    override fun toString(): String {
        return when (this) {
            is NotLoaded -> "NotLoaded"
            is Loaded -> "Loaded"
            is Loading -> "Loading"
            is FailedToLoad -> this.toString()
        }
    }

    /** The data has not been loaded from its source. */
    public object NotLoaded : LoadStatus(CoreLoadStatus.NOTLOADED)

    /** The data is in the process of being loaded. */
    public object Loading : LoadStatus(CoreLoadStatus.LOADING)

    /** The data has been loaded. */
    public object Loaded : LoadStatus(CoreLoadStatus.LOADED)

    /** There was an error loading the data. */
    public data class FailedToLoad(val error: Throwable) : LoadStatus(CoreLoadStatus.FAILEDTOLOAD)

    internal companion object {

        /**
         * An error takes precedence over the status, so LOADED with a non-null error still yields
         * FailedToLoad. UNKNOWN maps to NotLoaded, and FAILEDTOLOAD without an error, or any other
         * unlisted value, throws IllegalStateException.
         */
        fun convertToPublic(coreLoadStatus: CoreLoadStatus, error: CoreError?): LoadStatus {
            if (error != null) {
                return FailedToLoad(error.convertToPublic())
            }
            return when (coreLoadStatus) {
                CoreLoadStatus.LOADED -> Loaded
                CoreLoadStatus.LOADING -> Loading
                CoreLoadStatus.NOTLOADED, CoreLoadStatus.UNKNOWN -> NotLoaded
                else -> throw IllegalStateException("error cannot be null when load status is FailedToLoad")
            }
        }

    }
}
