package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A display filter used to control filtering based on scale.
 *
 * You can create a [ScaleRangeDisplayFilter] with a name, a where clause and a scale range.
 *
 * @property coreScaleRangeDisplayFilter the CoreScaleRangeDisplayFilter backing this definition
 * filter
 */
public class ScaleRangeDisplayFilter internal constructor(
    internal val coreScaleRangeDisplayFilter: CoreScaleRangeDisplayFilter,
    addToCache: Boolean
) : DisplayFilter(coreScaleRangeDisplayFilter, false) {

    /**
     * The public constructor passes true, so a new filter registers itself and the Factory can
     * hand back this same wrapper for its core filter.
     */
    init {
        if (addToCache) Factory.cache(coreScaleRangeDisplayFilter, this)
    }

    /**
     * Creates a [ScaleRangeDisplayFilter] with the given name, where clause, scale range.
     * @property name the name of the filter
     * @property whereClause the where clause of the filter
     * @property minScale the minimum map scale for the filter to apply
     * @property maxScale the maximum map scale for the filter to apply
     */
    public constructor(name: String, whereClause: String, minScale: Double? = null, maxScale: Double? = null) :
        this(CoreScaleRangeDisplayFilter(name, whereClause,
            if (minScale != null && !minScale.isNaN() && !(minScale < 0.0)) minScale else 0.0,
            if (maxScale != null && !maxScale.isNaN() && !(maxScale < 0.0)) maxScale else 0.0), true)

    /**
     * The maximum map scale at which the filtering will apply.
     * `null` when no valid maximum scale is set.
     */
    public var maxScale: Double?
        get() = coreScaleRangeDisplayFilter.maxScale.takeIf { !it.lte(0.0) && !it.isNaN() }
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, and the getter reads 0.0 back
            // as null: setting -5.0 or 0.0 then reading gives null, while 1500.0 reads back as
            // 1500.0.
            coreScaleRangeDisplayFilter.maxScale =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The minimum map scale at which the filtering will apply.
     * `null` when no valid minimum scale is set.
     */
    public var minScale: Double?
        get() = coreScaleRangeDisplayFilter.minScale.takeIf { !it.lte(0.0) && !it.isNaN() }
        set(value) {
            // Same rule as maxScale: anything null, NaN or below zero becomes 0.0, which reads
            // back as null.
            coreScaleRangeDisplayFilter.minScale =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * Wraps a core filter in a [ScaleRangeDisplayFilter], caching the created wrappers.
     */
    internal object Factory : WrapperCachingFactory<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter>(
        ::ScaleRangeDisplayFilter)

}
