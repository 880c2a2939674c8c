package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreRelatedFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A result generated from querying related features. It contains an iterable list of related
 * features.
 */
public class RelatedFeatureQueryResult internal constructor(internal val coreRelatedFeatureQueryResult: CoreRelatedFeatureQueryResult) :
        FeatureSet by FeatureSetImpl(coreRelatedFeatureQueryResult) {
      
    /**
     * The related feature.
     */
    public val feature: ArcGISFeature?
        get() = _feature ?: ArcGISFeature.Factory.convertToPublic(coreRelatedFeatureQueryResult.feature).also {
            _feature = it
        }

    /**
     * Cached after the first non-null read, so the same ArcGISFeature instance is returned each
     * time. A null from the core is not cached and is fetched again on every read.
     */
    private var _feature: ArcGISFeature? = null
    
    /**
     * True if the transfer limit was exceeded for this result.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreRelatedFeatureQueryResult.isTransferLimitExceeded
    
    /**
     * The related table.
     */
    public val relatedTable: ArcGISFeatureTable?
        get() = _relatedTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreRelatedFeatureQueryResult.relatedTable).also {
            _relatedTable = it
        }

    /**
     * Cached the same way as the feature. A null table is looked up again on each read.
     */
    private var _relatedTable: ArcGISFeatureTable? = null
    
    /**
     * The relationship information.
     */
    public val relationshipInfo: RelationshipInfo?
        get() = _relationshipInfo ?: RelationshipInfo.Factory.convertToPublic(coreRelatedFeatureQueryResult.relationshipInfo).also {
            _relationshipInfo = it
        }

    /**
     * Cached the same way as the feature.
     */
    private var _relationshipInfo: RelationshipInfo? = null
    
    /**
     * The constructor is internal, so outside the module instances come only through this factory.
     */
    internal object Factory : WrappingFactory<CoreRelatedFeatureQueryResult, RelatedFeatureQueryResult>({ RelatedFeatureQueryResult(it) })
}
