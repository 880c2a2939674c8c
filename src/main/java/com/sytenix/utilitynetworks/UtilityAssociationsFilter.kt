package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationsFilter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *
 * Defines search criteria for utility associations, such as filter type and additional attributes.
 */
public class UtilityAssociationsFilter(
    internal val coreUtilityAssociationsFilter: CoreUtilityAssociationsFilter
) {
    /**
     * Constructs an association search condition from the type of search.
     *
     * @param filterType  The search criteria.
     */
    public constructor(filterType: UtilityAssociationsFilterType) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType
        )
    )

    /**
     * Constructs an association search condition from the type of search and an
     * [assetGroup].
     *
     * @param filterType The search criteria.
     * @param assetGroup Use to search for associations from this
     * [UtilityAssetGroup].
     */
    public constructor(filterType: UtilityAssociationsFilterType, assetGroup: UtilityAssetGroup) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType, assetGroup.coreUtilityAssetGroup
        )
    ) {
        // The `_assetGroup` initializer runs in the primary constructor, before this body, so this
        // assignment is not reset to null. Seeding the cache makes assetGroup return the caller's
        // own object.
        _assetGroup = assetGroup
    }

    /**
     * Constructs an association search condition from the type of search and
     * an [assetType].
     *
     * @param filterType The search criteria.
     * @param assetType  Use to search for associations from this [UtilityAssetType].
     */
    public constructor(filterType: UtilityAssociationsFilterType, assetType: UtilityAssetType) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType, assetType.coreUtilityAssetType
        )
    ) {
        _assetType = assetType
    }

    /**
     * Constructs an association search condition from the type of search and a
     * [networkSource].
     *
     * @param filterType    The search criteria.
     * @param networkSource Use to search for associations from this [UtilityNetworkSource].
     */
    public constructor(filterType: UtilityAssociationsFilterType, networkSource: UtilityNetworkSource) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType,
            networkSource.coreUtilityNetworkSource
        )
    ) {
        _networkSource = networkSource
    }

    /**
     * If conversion yields null, the cache stays null and every read asks the core again.
     */
    private var _assetGroup: UtilityAssetGroup? = null
    public val assetGroup: UtilityAssetGroup?
        get() {
            return _assetGroup ?: UtilityAssetGroup.Factory.convertToPublic(coreUtilityAssociationsFilter.assetGroup).also {
                _assetGroup = it
            }
        }

    private var _assetType: UtilityAssetType? = null
    public val assetType: UtilityAssetType?
        get() {
            return _assetType ?: UtilityAssetType.Factory.convertToPublic(coreUtilityAssociationsFilter.assetType).also {
                _assetType = it
            }
        }

    /**
     * Not cached; each read converts the current core value.
     */
    public val filterType: UtilityAssociationsFilterType
        get() = UtilityAssociationsFilterType.Factory.convertToPublic(coreUtilityAssociationsFilter.filterType)

    private var _networkSource: UtilityNetworkSource? = null
    public val networkSource: UtilityNetworkSource?
        get() {
            return _networkSource ?: UtilityNetworkSource.Factory.convertToPublic(coreUtilityAssociationsFilter.networkSource).also {
                _networkSource = it
            }
        }

    /**
     * Writes go straight to the core filter; this wrapper keeps no copy of its own.
     */
    public var title: String
        get() = coreUtilityAssociationsFilter.title
        set(value) {
            coreUtilityAssociationsFilter.title = value
        }

    public var description: String
        get() = coreUtilityAssociationsFilter.description
        set(value) {
            coreUtilityAssociationsFilter.description = value
        }

    /**
     * Wrappers built from an existing core filter start with empty caches and fill them lazily on
     * first read.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityAssociationsFilter, UtilityAssociationsFilter>(
            ::UtilityAssociationsFilter
        )
}
