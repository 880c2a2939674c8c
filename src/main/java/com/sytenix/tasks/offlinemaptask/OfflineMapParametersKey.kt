package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapParametersKey
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.utilitynetworks.UtilityNetwork

/** A key used by offline map download parameters. */
public class OfflineMapParametersKey internal constructor(
    internal val coreOfflineMapParametersKey: CoreOfflineMapParametersKey,
    addToCache: Boolean
) {
    internal object Factory : WrapperCachingFactory<CoreOfflineMapParametersKey, OfflineMapParametersKey>(::OfflineMapParametersKey)

    /**
     * The type of [offline map parameter][OfflineMapParametersType] that this key is
     * intended to be used for.
     */
    public val type: OfflineMapParametersType
        get() = OfflineMapParametersType.Factory.convertToPublic(coreOfflineMapParametersKey.type)

    /**
     * The URL to the resource that this [OfflineMapParametersKey] was created from,
     * such as a layer URL for online layers.
     */
    public val serviceUrl: String?
        get() = coreOfflineMapParametersKey.serviceURL

    init {
        // Keys built by the public constructors are registered so the caching factory can return
        // this wrapper for the same core key.
        if (addToCache) Factory.cache(coreOfflineMapParametersKey, this)
    }

    /**
     * Creates a new instance of [OfflineMapParametersKey] that is specific to the
     * [layer].
     */
    public constructor(layer: Layer) : this(CoreOfflineMapParametersKey(layer.coreLayer), true)

    /**
     * Creates a new instance of [OfflineMapParametersKey] that is specific to the
     * [table].
     */
    public constructor(table: ServiceFeatureTable) : this(CoreOfflineMapParametersKey(table.coreServiceFeatureTable), true)

    /**
     * Creates a new instance of [OfflineMapParametersKey] that is specific to the
     * [utilityNetwork].
     */
    public constructor(utilityNetwork: UtilityNetwork) : this(CoreOfflineMapParametersKey(utilityNetwork.coreUtilityNetwork), true)

    /** Creates a copy of this [OfflineMapParametersKey]. */
    public fun clone(): OfflineMapParametersKey {
        // The clone is wrapped through the factory, and the non-null assertion throws if the core
        // clone yields null.
        return Factory.convertToPublic(coreOfflineMapParametersKey.clone())!!
    }

    /**
     * Equality follows the core keys, so two distinct wrappers can compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is OfflineMapParametersKey
            && coreOfflineMapParametersKey == other.coreOfflineMapParametersKey
    }

    /**
     * The hash is taken from the core key, which matches the core-based equals above. The value is
     * narrowed with toInt.
     */
    override fun hashCode(): Int = coreOfflineMapParametersKey.hash().toInt()
}

/** The [CoreElement] linked to the offline map parameters key. */
public val OfflineMapParametersKey.coreElementForOfflineMapParametersKey: CoreElement
    get() = CoreElement.fromOfflineMapParametersKey(coreOfflineMapParametersKey)
