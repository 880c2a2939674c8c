package com.sytenix.mapping.featureforms

/**
 * A source of feature forms, such as a feature layer or a feature table.
 */
public interface FeatureFormSource {

    /**
     * Returns the [FeatureFormDefinition] of this source, or null if it has none.
     */
    public fun getFeatureFormDefinition(): FeatureFormDefinition?
}
