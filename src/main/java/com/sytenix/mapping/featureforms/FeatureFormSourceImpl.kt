package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFeatureFormSource

/**
 * A [FeatureFormSource] backed by a core feature form source.
 */
internal class FeatureFormSourceImpl(internal val coreFeatureFormSource: CoreFeatureFormSource) :
    FeatureFormSource {
    /**
     * The [FeatureFormDefinition] associated with this source.
     */
    override fun getFeatureFormDefinition(): FeatureFormDefinition? =
        _featureFormDefinition ?: (FeatureFormDefinition.Factory.convertToPublic(coreFeatureFormSource.featureFormDefinition)
            .also { _featureFormDefinition = it })

    /**
     * Holds the first non-null result. A null result is not remembered, so the core source is
     * asked again on the next call.
     */
    private var _featureFormDefinition: FeatureFormDefinition? = null
}
