package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRefreshable

/** A layer that updates its data at defined intervals must implement the Refreshable interface.
 *
 *  @property refreshInterval The refresh interval of the layer, or null if the layer does not
 *  automatically update.
 */
public class RefreshableImpl internal constructor(internal val coreRefreshable: CoreRefreshable) : Refreshable {
    /**
     * The core uses zero or below to mean no automatic refresh, exposed here as null; for example,
     * setting -5 or null stores 0 and reads back null.
     */
    override var refreshInterval: Long?
        get() =
            if (coreRefreshable.refreshInterval <= 0L) null else coreRefreshable.refreshInterval
        set(value) {
            when {
                value != null && value > 0 -> coreRefreshable.refreshInterval = value
                else -> coreRefreshable.refreshInterval = 0
            }
        }
}
