package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineCapability
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The capability of the item when working with offline functionality.
 *
 * The [coreOfflineCapability] property hosts an instance of the [CoreOfflineCapability].
 */
public class OfflineCapability internal constructor (internal val coreOfflineCapability: CoreOfflineCapability) {

    /**
     * The error that occurred during the offline capability query, or `null` if there was none.
     */
    public val error: Throwable?
        get() = _error ?: coreOfflineCapability.error?.convertToPublic().also {
            _error = it
        }

    /**
     * Holds the converted error after a read. When the core reports no error, null is stored, so
     * every read asks the core again.
     */
    private var _error: Throwable? = null

    /**
     * A flag that is `true` if this item remains online when the map is taken offline.
     */
    public val remainsOnline: Boolean
        get() = coreOfflineCapability.remainsOnline

    /**
     * A flag that is `true` if this item can be taken offline.
     */
    public val supportsOffline: Boolean
        get() = coreOfflineCapability.supportsOffline

    /**
     * The constructor reference lets the shared wrapping factory build this wrapper from a core
     * capability.
     */
    internal object Factory : WrappingFactory<CoreOfflineCapability, OfflineCapability>(
        ::OfflineCapability
    )
}
