package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapCapabilities
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * Provides information on offline capabilities for layers and tables in a map.
 * Not all layers and tables can be taken offline.
 *
 * The [coreOfflineMapCapabilities] property hosts an instance of the [CoreOfflineMapCapabilities].
 */
public class OfflineMapCapabilities internal constructor (
    internal val coreOfflineMapCapabilities: CoreOfflineMapCapabilities
) {
    /**
     * A flag that is `true` if errors occurred during an offline capability query;
     * otherwise, `false`.
     * If errors occurred, the [layerCapabilities] and/or [tableCapabilities] collections contain
     * details regarding the failure.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapCapabilities.hasErrors

    /**
     * A collection of offline capabilities keyed by the Layer object.
     */
    public val layerCapabilities: Map<Layer, @JvmSuppressWildcards OfflineCapability>
        get() = _layerCapabilities ?: coreOfflineMapCapabilities.layerCapabilities.convertToPublic<Layer, OfflineCapability>()
            .also {
            _layerCapabilities = it
        }

    /**
     * Filled on the first read of layerCapabilities, so later reads return the same map instance.
     * Stored as the mutable implementation but exposed only as a read-only Map.
     */
    private var _layerCapabilities: MutableDictionaryImpl<Layer, OfflineCapability>? = null

    /**
     * A collection of offline capabilities keyed by the FeatureTable object.
     */
    public val tableCapabilities: Map<FeatureTable, @JvmSuppressWildcards OfflineCapability>
        get() = _tableCapabilities ?: coreOfflineMapCapabilities.tableCapabilities.convertToPublic<FeatureTable, OfflineCapability>()
            .also {
            _tableCapabilities = it
        }

    /**
     * Filled on the first read of tableCapabilities, so later reads return the same map instance
     * and skip reconverting the core dictionary.
     */
    private var _tableCapabilities: MutableDictionaryImpl<FeatureTable, OfflineCapability>? = null

    /**
     * The constructor reference lets the shared wrapping factory build capabilities from a core
     * instance.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapCapabilities, OfflineMapCapabilities>(
        ::OfflineMapCapabilities
    )
}
