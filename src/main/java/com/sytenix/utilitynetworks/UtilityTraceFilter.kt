package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceFilter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies filters, such as barriers, to apply to a trace.
 */
public class UtilityTraceFilter(
    internal val coreUtilityTraceFilter: CoreUtilityTraceFilter
) {

    /**
     * Creates a [UtilityTraceFilter].
     */
    public constructor() : this(CoreUtilityTraceFilter())

    /**
     * The [UtilityTraceCondition] instance defining a set of barriers. The barriers will stop the trace
     * when reached.
     */
    public var barriers: UtilityTraceCondition?
        get() = _barriers ?: UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFilter.barriers)
            .also { _barriers = it }
        set(value) {
            // The cache is written before the core so that reading barriers back returns this same
            // condition object. Null clears both.
            _barriers = value
            coreUtilityTraceFilter.barriers = value?.coreUtilityTraceCondition
        }

    /**
     * The [UtilityNetworkAttribute] instance used as the bitset network attribute of the trace.
     */
    public var bitsetNetworkAttribute: UtilityNetworkAttribute?
        get() {
            // The attribute is cached only on a non-null read. A null core value is not
            // remembered, so each read asks the core again until an attribute exists or one is
            // set.
            return _bitsetNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
                coreUtilityTraceFilter.bitsetNetworkAttribute
            ).also { _bitsetNetworkAttribute = it }
        }
        set(value) {
            _bitsetNetworkAttribute = value
            coreUtilityTraceFilter.bitsetNetworkAttribute = value?.coreUtilityNetworkAttribute
        }

    /**
     * The [UtilityTraceFunctionBarrier]s which limit how far the trace goes outward from the starting points.
     */
    public val functionBarriers: List<UtilityTraceFunctionBarrier>
        get() {
            // This is converted once on the first read. Later reads return the same list object,
            // since no setter replaces it.
            if (::_functionBarriers.isInitialized) return _functionBarriers
            _functionBarriers = coreUtilityTraceFilter.functionBarriers.convertToPublic()
            return _functionBarriers
        }

    /**
     * Makes it possible to search for features or network elements closest to the starting points.
     */
    public var nearestNeighbor: UtilityNearestNeighbor?
        get() = _nearestNeighbor ?: UtilityNearestNeighbor.Factory.convertToPublic(coreUtilityTraceFilter.nearestNeighbor)
            .also { _nearestNeighbor = it }
        set(value) {
            _nearestNeighbor = value
            coreUtilityTraceFilter.nearestNeighbor = value?.coreUtilityNearestNeighbor
        }

    /**
     * Specifies which part of the subnetwork is included in the trace results.
     */
    public var scope: UtilityTraversabilityScope
        get() = UtilityTraversabilityScope.Factory.convertToPublic(coreUtilityTraceFilter.scope)
        set(value) {
            // The scope has no cache, so every read converts the core value anew. The type is
            // non-null, so there is no clearing case.
            coreUtilityTraceFilter.scope = value.coreUtilityTraversabilityScope
        }

    /**
     * A local cache for the [barriers].
     */
    private var _barriers: UtilityTraceCondition? = null

    /**
     * A local cache for the [bitsetNetworkAttribute].
     */
    private var _bitsetNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * A local cache for the [nearestNeighbor].
     */
    private var _nearestNeighbor: UtilityNearestNeighbor? = null

    /**
     * A local cache for the [functionBarriers] since it is returned as a list of [UtilityTraceFunctionBarrier]
     * instances and consistency is required.
     */
    private lateinit var _functionBarriers: MutableListImpl<UtilityTraceFunctionBarrier>

    /**
     * This wraps an existing core filter through the primary constructor. The configuration's
     * filter getter uses this factory to build its cached wrapper.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceFilter, UtilityTraceFilter>(::UtilityTraceFilter)
}
