/*
 * Wraps a core contingent range value and exposes its minimum and maximum bounds as untyped
 * values. Each bound is converted from the core object on first read and kept in a nullable
 * backing field. The init block caches the wrapper in the factory when addToCache is true.
 */
package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreContingentRangeValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class ContingentRangeValue internal constructor(
    internal val coreContingentRangeValue: CoreContingentRangeValue,
    addToCache: Boolean
) : ContingentValue(coreContingentRangeValue) {

    init {
        if (addToCache) {
            Factory.cache(coreContingentRangeValue, this)
        }
    }

    private var _maxValue: Any? = null

    public val maxValue: Any
        get() {
            _maxValue?.let { return it }
            // A bound that converts to null throws here instead of being stored.
            val maxValue = coreContingentRangeValue.maxValue.convertToPublic<Any?>()!!
            _maxValue = maxValue
            return maxValue
        }

    private var _minValue: Any? = null

    public val minValue: Any
        get() {
            _minValue?.let { return it }
            val minValue = coreContingentRangeValue.minValue.convertToPublic<Any?>()!!
            _minValue = minValue
            return minValue
        }

    internal object Factory : WrapperCachingFactory<CoreContingentRangeValue, ContingentRangeValue>(::ContingentRangeValue)
}
