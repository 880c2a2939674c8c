package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNearestNeighbor
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the settings for a nearest neighbor input or barrier.
 */
@Suppress("unused")
public class UtilityNearestNeighbor(internal val coreUtilityNearestNeighbor: CoreUtilityNearestNeighbor) {
    /** The asset types of network neighbors that can be nearest neighbors. */
    public val assetTypes: List<UtilityAssetType>
        get() = coreUtilityNearestNeighbor.assetTypes.convertToPublic()

    /** The categories of network neighbors that can be nearest neighbors. */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNearestNeighbor.categories.convertToPublic()

    /**
     * Holds the wrapper after the first read, so later reads return the same instance without
     * converting the core attribute again.
     */
    private var _costNetworkAttribute: UtilityNetworkAttribute? = null

    /** The associated cost network attribute that will be extracted for results. */
    public val costNetworkAttribute: UtilityNetworkAttribute
        get() = _costNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityNearestNeighbor.costNetworkAttribute
        )!!.also { _costNetworkAttribute = it }

    /** The number of nearest neighbors. */
    public val count: Int
        get() = coreUtilityNearestNeighbor.count

    /**
     * Each factory function takes asset types, categories or both as the neighbor filter, along
     * with the cost attribute and count.
     */
    public companion object {

        /**
         * Creates a nearest neighbor definition with asset types.
         *
         * @param costNetworkAttribute The associated cost network attribute that will be extracted for results.
         * @param count The number of nearest neighbors.
         * @param assetTypes The asset types of network neighbors that can be nearest neighbors.
         */
        public fun createWithAssetTypes(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            assetTypes: Iterable<UtilityAssetType>,
        ): UtilityNearestNeighbor {
            // The asset types are copied into a core vector at call time. The `!!` means a null
            // wrapper from the core result throws NullPointerException here instead of returning
            // null.
            return UtilityNearestNeighbor.Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithAssetTypes(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE)
                )
            )!!
        }

        /**
         * Creates a nearest neighbor definition with asset types and categories.
         *
         * @param costNetworkAttribute The associated cost network attribute that will be extracted for results.
         * @param count The number of nearest neighbors.
         * @param assetTypes The asset types of network neighbors that can be nearest neighbors.
         * @param categories The categories of network neighbors that can be nearest neighbors.
         */
        public fun createWithAssetTypesAndCategories(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            assetTypes: Iterable<UtilityAssetType>,
            categories: Iterable<UtilityCategory>,
        ): UtilityNearestNeighbor {
            // Both filters are passed as separate core vectors. A null wrapper from the core
            // result throws NullPointerException at `!!`.
            return UtilityNearestNeighbor.Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithAssetTypesAndCategories(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE),
                    categories.createCoreVector(CoreElementType.UTILITYCATEGORY)
                )
            )!!
        }

        /**
         * Creates a nearest neighbor definition with categories.
         *
         * @param costNetworkAttribute The associated cost network attribute that will be extracted for results.
         * @param count The number of nearest neighbors.
         * @param categories The categories of network neighbors that can be nearest neighbors.
         */
        public fun createWithCategories(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            categories: Iterable<UtilityCategory>,
        ): UtilityNearestNeighbor {
            // Only categories are passed as the filter. A null wrapper from the core result throws
            // NullPointerException at `!!`.
            return UtilityNearestNeighbor.Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithCategories(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    categories.createCoreVector(CoreElementType.UTILITYCATEGORY)
                )
            )!!
        }

    }


    /**
     * Builds public wrappers from core objects by calling the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreUtilityNearestNeighbor, UtilityNearestNeighbor>(
        ::UtilityNearestNeighbor
    )
}
