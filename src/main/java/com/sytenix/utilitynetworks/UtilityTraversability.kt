package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraversability
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityTraversability internal constructor(
    internal val coreUtilityTraversability: CoreUtilityTraversability
) {

    /**
     * Creates a fresh core object, so every setting starts at the core defaults.
     */
    public constructor() : this(CoreUtilityTraversability())

    /** A [UtilityTraceCondition] for the barriers. */
    private var _barriers: UtilityTraceCondition? = null

    /** A condition that makes a utility network feature act as a barrier for the utility trace. */
    public var barriers: UtilityTraceCondition?
        get() {
            // return the public utility trace condition if not null
            _barriers?.let { return it }

            // if it is null, get internal utility trace condition
            // convert it to public utility trace condition and return it
            return (UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraversability.barriers)).also {
                // Caches the wrapper so later reads return this same instance without converting
                // again.
                _barriers = it
            }
        }
        set(value) {
            // The cache and the core object are updated together so the getter, which reads the
            // cache first, agrees with the core. Setting null clears the cache, so the next read
            // converts from the core again.
            _barriers = value
            coreUtilityTraversability.barriers = value?.coreUtilityTraceCondition
        }

    /** A list of [UtilityTraceFunctionBarrier]. */
    private lateinit var _functionBarriers: MutableListImpl<UtilityTraceFunctionBarrier>

    /** A collection of conditional functions that makes a utility network feature act as a barrier for the utility trace. */
    public val functionBarriers: List<UtilityTraceFunctionBarrier>
        get() {
            // The list is converted on first access only. Every later read returns that same
            // instance.
            if (::_functionBarriers.isInitialized) {
                return _functionBarriers
            }
            _functionBarriers = coreUtilityTraversability.functionBarriers.convertToPublic()
            return _functionBarriers
        }

    /** The utility network trace traversability scope. */
    public var scope: UtilityTraversabilityScope
        get() {
            // Scope is not cached, so each read converts from the core's current value.
            return UtilityTraversabilityScope.Factory.convertToPublic(coreUtilityTraversability.scope)
        }
        set(value) {
            coreUtilityTraversability.scope = value.coreUtilityTraversabilityScope
        }

    /**
     * Wraps an existing core object through the internal constructor instead of creating a new
     * one.
     */
    internal object Factory : WrappingFactory<CoreUtilityTraversability, UtilityTraversability>(
        ::UtilityTraversability
    )
}
