package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTierGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An immutable group of [UtilityTier] objects optionally partitioned by the
 * `UtilityAssetGroup` of the asset.
 */
public class UtilityTierGroup internal constructor(
    internal val coreUtilityTierGroup: CoreUtilityTierGroup,
    addToCache: Boolean
) {

    /**
     * The name of the utility tier group.
     */
    public val name: String get() = coreUtilityTierGroup.name

    /**
     * The collection of utility tiers.
     */
    public val tiers: List<UtilityTier> get() = coreUtilityTierGroup.tiers.convertToPublic()

    /**
     * Gets a `UtilityTier` by [tierName] name in the tier group. Returns null if not found.
     */
    public fun getTier(tierName: String): UtilityTier? = UtilityTier.Factory.convertToPublic(coreUtilityTierGroup.getTier(tierName))

    /**
     * Registers this wrapper under its core object only when addToCache is true. All other members
     * are getters over the core object, so it is complete at this point.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityTierGroup, this)
        }
    }

    /**
     * Relies on the same two-argument constructor as UtilityTier, which lets the factory control
     * cache registration.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityTierGroup, UtilityTierGroup>(::UtilityTierGroup)
}
