/*
 * Wraps a core geoprocessing feature set as a public FeatureSet. It hands every FeatureSet member
 * to a FeatureSetImpl built over the same core object and adds the transfer-limit flag.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.FeatureSetImpl
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingFeatureSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The constructor is internal, so code outside this module cannot build one directly.
 */
public class GeoprocessingFeatureSet internal constructor(
    internal val coreGeoprocessingFeatureSet: CoreGeoprocessingFeatureSet
) : FeatureSet by FeatureSetImpl(coreGeoprocessingFeatureSet) {

    /**
     * True if the request exceeded the transfer limit.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreGeoprocessingFeatureSet.isTransferLimitExceeded

    /**
     * Builds a new wrapper around a given core object through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingFeatureSet, GeoprocessingFeatureSet>({
        GeoprocessingFeatureSet(it)
    })
}

/**
 * Turns the wrapper back into a generic CoreElement made from its underlying core feature set.
 */
internal val GeoprocessingFeatureSet.coreElementForGeoprocessingFeatureSet: CoreElement
  get() = CoreElement.fromGeoprocessingFeatureSet(coreGeoprocessingFeatureSet)
