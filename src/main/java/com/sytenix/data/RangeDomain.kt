package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a range domain for a field, with minimum and maximum values
 * frequently used for validation/constraint on a field.
 */
public class RangeDomain(internal val coreRangeDomain: CoreRangeDomain) :
        Domain(coreRangeDomain) {

    /**
     * The upper bound for this domain.
     */
    public val maxValue: Any?
        get() = _maxValue ?: coreRangeDomain.maxValue?.convertToPublic<Any?>().also {
            _maxValue = it
        }

    /**
     * Filled on the first non-null read. A null bound from the core is never cached, so it is
     * fetched again on each read.
     */
    private var _maxValue: Any? = null

    /**
     * The lower bound for this domain.
     */
    public val minValue: Any?
        get() = _minValue ?: coreRangeDomain.minValue?.convertToPublic<Any?>().also {
            _minValue = it
        }

    private var _minValue: Any? = null

    /**
     * Wraps an existing CoreRangeDomain as a RangeDomain.
     */
    internal object Factory : WrappingFactory<CoreRangeDomain, RangeDomain>({
        RangeDomain(it)
    })
}
