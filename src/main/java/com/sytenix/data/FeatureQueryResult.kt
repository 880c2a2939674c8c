package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the result of a query for feature table.
 *
 * Can be iterated to access the features.
 * @see [FeatureTable]
 */
public class FeatureQueryResult internal constructor(
    internal val coreFeatureQueryResult: CoreFeatureQueryResult
) : FeatureSet {

    /**
     * Whether the transfer limit was exceeded for the query that produced
     * this query result.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreFeatureQueryResult.isTransferLimitExceeded

    /**
     * Every FeatureSet member here delegates to this object, so values are read through it on each
     * access rather than stored in this class.
     */
    private val featureSetImpl = FeatureSetImpl(coreFeatureQueryResult)

    override fun iterator(): Iterator<Feature> = featureSetImpl.iterator()

    override val geometryType: GeometryType
        get() = featureSetImpl.geometryType

    override val spatialReference: SpatialReference?
        get() = featureSetImpl.spatialReference

    override val fields: List<Field>
        get() = featureSetImpl.fields

    /**
     * Uses WrappingFactory, not WrapperCachingFactory, so no wrapper cache is involved here.
     */
    internal object Factory : WrappingFactory<CoreFeatureQueryResult, FeatureQueryResult>(::FeatureQueryResult)
}
