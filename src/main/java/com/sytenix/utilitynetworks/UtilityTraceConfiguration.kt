package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the trace configuration for a [UtilityTraceParameters].
 */
public class UtilityTraceConfiguration internal constructor(
    internal val coreUtilityTraceConfiguration: CoreUtilityTraceConfiguration
) {

    /**
     * Creates an instance of [UtilityTraceConfiguration].
     */
    public constructor() : this(CoreUtilityTraceConfiguration())

    /**
     * Specifies whether the trace allows indeterminate flow.
     */
    public var allowIndeterminateFlow: Boolean
        get() = coreUtilityTraceConfiguration.allowIndeterminateFlow
        set(value) {
            // The Boolean flags have no cache. Each get and set goes straight to the core object,
            // so they always reflect its current value.
            coreUtilityTraceConfiguration.allowIndeterminateFlow = value
        }

    /**
     * The domain network to use for the Trace.
     */
    public var domainNetwork: UtilityDomainNetwork?
        get() = _domainNetwork ?: UtilityDomainNetwork.Factory.convertToPublic(
            coreUtilityTraceConfiguration.domainNetwork
        ).also { _domainNetwork = it }
        set(value) {
            // The cache is set to the caller's object before the core is updated, so a later read
            // returns that exact instance rather than a fresh wrapper. Passing null clears both
            // the cache and the core value.
            _domainNetwork = value
            coreUtilityTraceConfiguration.domainNetwork = value?.coreUtilityDomainNetwork
        }

    /**
     * The filter to apply to the Trace.
     */
    public var filter: UtilityTraceFilter?
        get() {
            // The cached wrapper is returned if there is one. Otherwise the core filter is wrapped
            // and cached, so repeated reads give back the same instance. If the core has no
            // filter, the cache stays null and the next read asks the core again.
            return _filter ?: UtilityTraceFilter.Factory.convertToPublic(coreUtilityTraceConfiguration.filter)
                .also { _filter = it }
        }
        set(value) {
            _filter = value
            coreUtilityTraceConfiguration.filter = value?.coreUtilityTraceFilter
        }

    /**
     * The [UtilityTraceFunction]s that define requests based on properties of the network.
     */
    public val functions: List<UtilityTraceFunction>
        get() {
            // The list wrapper is built on the first read only. There is no setter, so every later
            // read returns that same list object for the life of this configuration.
            if (::_functions.isInitialized) return _functions
            _functions = coreUtilityTraceConfiguration.functions.convertToPublic()
            return _functions
        }

    /**
     * Specifies whether to ignore barriers at starting points.
     */
    public var ignoreBarriersAtStartingPoints: Boolean
        get() = coreUtilityTraceConfiguration.ignoreBarriersAtStartingPoints
        set(value) {
            coreUtilityTraceConfiguration.ignoreBarriersAtStartingPoints = value
        }

    /**
     * Specifies whether to include barriers in the results of the trace.
     */
    public var includeBarriers: Boolean
        get() = coreUtilityTraceConfiguration.includeBarriers
        set(value) {
            coreUtilityTraceConfiguration.includeBarriers = value
        }

    /**
     * Specifies whether to include containers in the results of the trace.
     */
    public var includeContainers: Boolean
        get() = coreUtilityTraceConfiguration.includeContainers
        set(value) {
            coreUtilityTraceConfiguration.includeContainers = value
        }

    /**
     * Specifies whether to include content in the results of the trace.
     */
    public var includeContent: Boolean
        get() = coreUtilityTraceConfiguration.includeContent
        set(value) {
            coreUtilityTraceConfiguration.includeContent = value
        }

    /**
     * Specifies whether to include isolated features in the results of the trace.
     */
    public var includeIsolatedFeatures: Boolean
        get() = coreUtilityTraceConfiguration.includeIsolatedFeatures
        set(value) {
            coreUtilityTraceConfiguration.includeIsolatedFeatures = value
        }

    /**
     * Specifies whether to include structures in the results of the trace.
     */
    public var includeStructures: Boolean
        get() = coreUtilityTraceConfiguration.includeStructures
        set(value) {
            coreUtilityTraceConfiguration.includeStructures = value
        }

    /**
     * Specifies whether the trace includes features up to the first spatial container.
     */
    public var includeUpToFirstSpatialContainer: Boolean
        get() = coreUtilityTraceConfiguration.includeUpToFirstSpatialContainer
        set(value) {
            coreUtilityTraceConfiguration.includeUpToFirstSpatialContainer = value
        }

    /**
     * The asset types to be included in the results set of the trace, if supplied.
     */
    public val outputAssetTypes: List<UtilityAssetType>
        get() {
            if (::_outputAssetTypes.isInitialized) return _outputAssetTypes
            // This uses the same one-time conversion as functions. It is exposed as a read-only
            // List even though the cached value is a MutableListImpl.
            _outputAssetTypes = coreUtilityTraceConfiguration.outputAssetTypes.convertToPublic()
            return _outputAssetTypes
        }

    /**
     * The [UtilityTraceCondition] to be used. Only results matching the condition will be returned.
     */
    public var outputCondition: UtilityTraceCondition?
        get() = _outputCondition ?: UtilityTraceCondition.Factory.convertToPublic(
            coreUtilityTraceConfiguration.outputCondition
        ).also { _outputCondition = it }
        set(value) {
            // Once a value is cached, reads no longer consult the core. A change made to the
            // core's output condition by some other route will not be seen through this property.
            _outputCondition = value
            coreUtilityTraceConfiguration.outputCondition = value?.coreUtilityTraceCondition
        }

    /**
     * The [UtilityPropagator]s to use in the trace.
     */
    public val propagators: List<UtilityPropagator>
        get() {
            // This is built once like functions, and later reads return the cached list.
            if (::_propagators.isInitialized) return _propagators
            _propagators = coreUtilityTraceConfiguration.propagators.convertToPublic()
            return _propagators
        }

    /**
     * The cost network attribute to be considered when finding shortest path through the utility network.
     */
    public var shortestPathNetworkAttribute: UtilityNetworkAttribute?
        get() = _shortestPathNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityTraceConfiguration.shortestPathNetworkAttribute
        ).also { _shortestPathNetworkAttribute = it }
        set(value) {
            // A null attribute clears the cost attribute in the core as well as in the cache.
            _shortestPathNetworkAttribute = value
            coreUtilityTraceConfiguration.shortestPathNetworkAttribute = value?.coreUtilityNetworkAttribute
        }

    /**
     * The source tier for the trace.
     */
    public var sourceTier: UtilityTier?
        get() = _sourceTier ?: UtilityTier.Factory.convertToPublic(coreUtilityTraceConfiguration.sourceTier)
            .also { _sourceTier = it }
        set(value) {
            // The source and target tiers keep separate caches. The same UtilityTier can be
            // assigned to both, and each read returns that instance.
            _sourceTier = value
            coreUtilityTraceConfiguration.sourceTier = value?.coreUtilityTier
        }

    /**
     * The target tier for the trace.
     */
    public var targetTier: UtilityTier?
        get() = _targetTier ?: UtilityTier.Factory.convertToPublic(coreUtilityTraceConfiguration.targetTier)
            .also { _targetTier = it }
        set(value) {
            _targetTier = value
            coreUtilityTraceConfiguration.targetTier = value?.coreUtilityTier
        }

    /**
     * The initial traversability of a trace.
     */
    public var traversability: UtilityTraversability?
        get() = _traversability ?: UtilityTraversability.Factory.convertToPublic(
            coreUtilityTraceConfiguration.traversability
        ).also { _traversability = it }
        set(value) {
            _traversability = value
            coreUtilityTraceConfiguration.traversability = value?.coreUtilityTraversability
        }

    /**
     * Specifies whether the trace uses the digitized direction of line features.
     */
    public var useDigitizedDirection: Boolean
        get() = coreUtilityTraceConfiguration.useDigitizedDirection
        set(value) {
            coreUtilityTraceConfiguration.useDigitizedDirection = value
        }

    /**
     * Specifies whether the trace validates consistency.
     */
    public var validateConsistency: Boolean
        get() = coreUtilityTraceConfiguration.validateConsistency
        set(value) {
            coreUtilityTraceConfiguration.validateConsistency = value
        }

    /**
     * Specifies whether to validate whether starting points can be crawled.
     */
    public var validateLocatability: Boolean
        get() = coreUtilityTraceConfiguration.validateLocatability
        set(value) {
            coreUtilityTraceConfiguration.validateLocatability = value
        }

    /**
     * A local cache for the [domainNetwork] since it is returned as a [UtilityDomainNetwork] instance and consistency
     * is required.
     */
    private var _domainNetwork: UtilityDomainNetwork? = null

    /**
     * A local cache for the [filter] since it is returned as a [UtilityTraceFilter] instance and consistency is required.
     */
    private var _filter: UtilityTraceFilter? = null

    /**
     * A local cache for the [functions].
     */
    private lateinit var _functions: MutableListImpl<UtilityTraceFunction>

    /**
     * A local cache for the [outputAssetTypes].
     */
    private lateinit var _outputAssetTypes: MutableListImpl<UtilityAssetType>

    /**
     * A local cache for the [propagators].
     */
    private lateinit var _propagators: MutableListImpl<UtilityPropagator>

    /**
     * A local cache for the [sourceTier] since it is returned as a [UtilityTier] instance and consistency is required.
     */
    private var _sourceTier: UtilityTier? = null

    /**
     * A local cache for the [outputCondition] since it is returned as a [UtilityTraceCondition] instance and
     * consistency is required.
     */
    private var _outputCondition: UtilityTraceCondition? = null

    /**
     * A local cache for the [targetTier] since it is returned as a [UtilityTier] instance and consistency is required.
     */
    private var _targetTier: UtilityTier? = null

    /**
     * A local cache for the [traversability] since it is returned as a [UtilityTraversability] instance and
     * consistency is required.
     */
    private var _traversability: UtilityTraversability? = null

    /**
     * A local cache for the [shortestPathNetworkAttribute] since it is returned as a [UtilityNetworkAttribute]
     * instance and consistency is required.
     */
    private var _shortestPathNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * This wraps an existing core configuration through the primary constructor, instead of
     * creating a new core object as the public constructor does.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceConfiguration, UtilityTraceConfiguration>(::UtilityTraceConfiguration)
}
