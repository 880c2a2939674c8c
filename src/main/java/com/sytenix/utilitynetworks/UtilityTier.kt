package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTier
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An immutable logical tier in a utility network that describes how source and sink assets are divided and connected.
 */
public class UtilityTier internal constructor(
    internal val coreUtilityTier: CoreUtilityTier,
    addToCache: Boolean
) {

    /**
     * The name of the tier.
     */
    public val name: String get() = coreUtilityTier.name

    /**
     * The rank in the hierarchy of tiers, where a higher value corresponds to a lower tier in the hierarchy.
     */
    public val rank: Int get() = coreUtilityTier.rank

    /**
     * The topology type of the tier.
     */
    public val topologyType: UtilityTierTopologyType get() = UtilityTierTopologyType.Factory.convertToPublic(coreUtilityTier.topologyType)

    /**
     * The default trace configuration of the tier.
     */
    public val defaultTraceConfiguration: UtilityTraceConfiguration get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityTier.defaultTraceConfiguration)!!

    /**
     * When addToCache is true, this wrapper is registered with the factory under its core object.
     * Every other member is a computed getter, so nothing is left unset when this runs.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityTier, this)
        }
    }

    /**
     * The constructor reference matches the (core, Boolean) signature, which lets the caching
     * factory decide whether new wrappers register themselves.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityTier, UtilityTier>(::UtilityTier)
}
