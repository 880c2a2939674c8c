package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFeatureFormDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A portable representation of a feature form definition.
 */
public class FeatureFormDefinition internal constructor(
    internal val coreFeatureFormDefinition: CoreFeatureFormDefinition,
    addToCache: Boolean
) : JsonSerializable by JsonSerializableImpl(coreFeatureFormDefinition) {

    /**
     * Maps each core definition to its public wrapper, building new wrappers with the constructor
     * below.
     */
    internal object Factory :
        WrapperCachingFactory<CoreFeatureFormDefinition, FeatureFormDefinition>(::FeatureFormDefinition)

    public companion object {

        /**
         * Creates a [FeatureFormDefinition] from JSON or null if the JSON cannot be parsed.
         */
        public fun fromJsonOrNull(json: String): FeatureFormDefinition? {
            // Any Throwable from parsing or wrapping becomes null, so callers never see an
            // exception from this function.
            return try {
                Factory.convertToPublic(
                    CoreFeatureFormDefinition.fromJSON(
                        json
                    )
                )
            } catch (e: Throwable) {
                null
            }
        }

    }

    init {
        // The wrapper is registered against its core object only when asked; with addToCache false
        // it stays out of the factory's cache.
        if (addToCache) {
            Factory.cache(coreFeatureFormDefinition, this)
        }
    }

    /**
     * The description of the feature form definition.
     */
    public val description: String
        get() = coreFeatureFormDefinition.description

    /**
     * The title of the feature form definition.
     */
    public val title: String
        get() = coreFeatureFormDefinition.title

}
