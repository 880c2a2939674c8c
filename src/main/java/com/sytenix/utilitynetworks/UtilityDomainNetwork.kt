package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityDomainNetwork
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a utility domain network.This represent an individual dataset of line and/or point
 * network topological features.
 */
public class UtilityDomainNetwork internal constructor(
    internal val coreUtilityDomainNetwork: CoreUtilityDomainNetwork,
    addToCache: Boolean
) {

    /**
     * When addToCache is true, this wrapper is registered against its core object so the caching
     * factory can hand it back for that core object later. When it is false, nothing is
     * registered.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityDomainNetwork, this)
        }
    }

    /**
     * The unique alias name for the domain network. Eg: ElectricTransmission.
     */
    public val alias: String
        get() = coreUtilityDomainNetwork.alias

    /**
     * The domain network ID. This unique id represents the domain network to which the feature
     * belongs.
     */
    public val domainNetworkId: Int
        get() = coreUtilityDomainNetwork.domainNetworkId

    /**
     * Indicates whether the domain network is a structure network.
     */
    public val isStructureNetwork: Boolean
        get() = coreUtilityDomainNetwork.isStructureNetwork

    /**
     * The unique name for the domain network. Eg: ElectricTransmissionDesignWithSubnet.
     */
    public val name: String
        get() = coreUtilityDomainNetwork.name

    /**
     * The list of network sources that participate in the domain network.
     */
    public val networkSources: List<UtilityNetworkSource>
        get() = coreUtilityDomainNetwork.networkSources.convertToPublic()

    /**
     * Defines how subnetworks are identified.
     */
    public val subnetworkControllerType: UtilitySubnetworkControllerType
        get() = UtilitySubnetworkControllerType.Factory.convertToPublic(
            coreUtilityDomainNetwork.subnetworkControllerType
        )

    /**
     * The list of tier groups in the domain network.
     */
    public val tierGroups: List<UtilityTierGroup>
        get() = coreUtilityDomainNetwork.tierGroups.convertToPublic()

    /**
     * Defines how tiers are identified.
     */
    public val tierType: UtilityTierType
        get() = UtilityTierType.Factory.convertToPublic(coreUtilityDomainNetwork.tierType)

    /**
     * The list of tiers in the domain network.
     */
    public val tiers: List<UtilityTier>
        get() = coreUtilityDomainNetwork.tiers.convertToPublic()

    /**
     * The factory forwards its addToCache flag to the constructor, and the init block then does
     * the actual caching.
     */
    internal object Factory : WrapperCachingFactory<
        CoreUtilityDomainNetwork, UtilityDomainNetwork>({ core, addToCache ->
            UtilityDomainNetwork(core, addToCache)
        })

    /**
     * Returns the [UtilityTier] with the specified [tierName].
     * @return [UtilityTier] for the specified [tierName], if it exists, or `null` if it doesn't.
     * @param tierName: the name of the tier.
     */
    public fun getTier(tierName: String): UtilityTier? {
        // No lookup happens on the Kotlin side. The core result, which may be absent, goes
        // straight to the tier factory, and every call queries the core again.
        return UtilityTier.Factory.convertToPublic(coreUtilityDomainNetwork.getTier(tierName))
    }

    /**
     * Returns the [UtilityTierGroup] with the specified [tierGroupName].
     * @return: [UtilityTierGroup] for the specified [tierGroupName], if it exists, or `null`
     * if it doesn't.
     * @param tierGroupName: the name of the tier group.
     */
    public fun getTierGroup(tierGroupName: String): UtilityTierGroup? {
        // Like getTier, nothing is stored here, so repeated calls repeat the core lookup and
        // conversion.
        return UtilityTierGroup.Factory.convertToPublic(coreUtilityDomainNetwork.getTierGroup(tierGroupName))
    }
}
