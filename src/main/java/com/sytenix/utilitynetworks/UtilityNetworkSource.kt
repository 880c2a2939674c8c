package com.sytenix.utilitynetworks

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNetworkSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A network source within a utility network.
 */
public class UtilityNetworkSource internal constructor(
    internal val coreUtilityNetworkSource: CoreUtilityNetworkSource,
    addToCache: Boolean
) {
    /**
     * Set on first read of featureTable; if conversion yields null, the read throws and the next
     * read retries.
     */
    private lateinit var _featureTable: ArcGISFeatureTable

    /**
     * Runs during construction, before any property is read, so the cache entry exists as soon as
     * the constructor returns.
     */
    init {
        // When addToCache is false this instance is not registered with Factory against its core
        // object.
        if (addToCache) {
            Factory.cache(coreUtilityNetworkSource, this)
        }
    }

    /**
     * The asset groups associated with the network source. A single network source can have multiple
     * asset groups associated with it.
     */
    public val assetGroups: List<UtilityAssetGroup>
        get() = coreUtilityNetworkSource.assetGroups.convertToPublic()

    /**
     * The feature table associated with the network source.
     */
    public val featureTable: ArcGISFeatureTable
        get() {
            if (!::_featureTable.isInitialized) {
                _featureTable = ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetworkSource.featureTable)!!
            }
            return _featureTable
        }

    /**
     * The name of the network source.
     */
    public val name: String
        get() = coreUtilityNetworkSource.name

    /**
     * The source id of the network source.
     */
    public val sourceId: Int
        get() = coreUtilityNetworkSource.sourceId

    /**
     * The type of the network source.
     */
    public val sourceType: UtilityNetworkSourceType
        get() = UtilityNetworkSourceType.Factory.convertToPublic(coreUtilityNetworkSource.sourceType)

    /**
     * The usage type of the network source.
     */
    public val sourceUsageType: UtilityNetworkSourceUsageType
        get() = UtilityNetworkSourceUsageType.Factory.convertToPublic(coreUtilityNetworkSource.sourceUsageType)

    /**
     * Returns the asset group with the given name or `null` if the asset group does not exist.
     *
     * @param assetGroupName name of the asset group
     */
    public fun getAssetGroup(assetGroupName: String): UtilityAssetGroup? =
        UtilityAssetGroup.Factory.convertToPublic(coreUtilityNetworkSource.getAssetGroup(assetGroupName))

    /**
     * The constructor's second parameter decides whether a new wrapper is cached against its core
     * source.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityNetworkSource, UtilityNetworkSource>(::UtilityNetworkSource)
}
