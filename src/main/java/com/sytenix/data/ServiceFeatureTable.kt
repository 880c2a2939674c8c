package com.sytenix.data

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException

/**
 * Represents a feature table from a service, which may have local edits to be retrieved from or
 * sent to a service.
 */
public class ServiceFeatureTable internal constructor(
    internal val coreServiceFeatureTable: CoreServiceFeatureTable,
    addToCache: Boolean
) :
    ArcGISFeatureTable(coreServiceFeatureTable), ApiKeyResource by ApiKeyResourceImpl(coreServiceFeatureTable) {

    /**
     * Creates a FeatureTable for the feature layer referenced in the given [PortalItem].
     */
    public constructor(portalItem: PortalItem) : this(
        CoreServiceFeatureTable(portalItem.coreItem),
        true
    )

    /**
     * Creates a FeatureTable for the given [PortalItem] identified by [layerId].
     */
    public constructor(portalItem: PortalItem, layerId: Long) : this(
        CoreServiceFeatureTable(
            portalItem.coreItem,
            layerId
        ),
        true
    )

    /**
     * Creates a feature table from an associated table and relationship.
     */
    public constructor(table: ServiceFeatureTable, relationshipInfo: RelationshipInfo) : this(
        CoreServiceFeatureTable(
            table.coreServiceFeatureTable,
            relationshipInfo.coreRelationshipInfo
        ),
        true
    )

    /**
     * Creates a feature table given a service layer URI.
     *
     * @param uri to a hosted service layer
     */
    public constructor(uri: String) : this(CoreServiceFeatureTable(uri), true)

    /** Specifies the buffer factor to use while querying the service for features. */
    public var bufferFactor: Double
        get() = coreServiceFeatureTable.bufferFactor
        set(value) {
            coreServiceFeatureTable.bufferFactor = value
        }

    /** Specifies the definition expression to use while querying the service for features. */
    public var definitionExpression: String
        get() = coreServiceFeatureTable.definitionExpression
        set(value) {
            coreServiceFeatureTable.definitionExpression = value
        }

    /** Specifies the way the data will be pulled from the service. */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreServiceFeatureTable.featureRequestMode)
        set(value) {
            coreServiceFeatureTable.featureRequestMode = value.coreFeatureRequestMode
        }

    /** The geodatabase version of this table. */
    public var geodatabaseVersion: String
        get() = coreServiceFeatureTable.geodatabaseVersion
        set(value) {
            coreServiceFeatureTable.geodatabaseVersion = value
        }

    /**
     * Holds the first non-null portal item wrapper, so later reads return the same instance.
     */
    private var _portalItem: PortalItem? = null

    /**
     * The associated portal item, if there is one.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: run {
            // A core item that is not a CorePortalItem becomes null through the safe cast. A null
            // result is not stored, so the core table is asked again on each read until a portal
            // item appears.
            PortalItem.Factory.convertToPublic(
                coreServiceFeatureTable.item as? CorePortalItem
            ).also { _portalItem = it }
        }

    /**
     * Holds the first non-null service geodatabase wrapper. While the table is unlinked, each read
     * asks the core table again.
     */
    private var _serviceGeodatabase: ServiceGeodatabase? = null

    /**
     * The service geodatabase, if this table is linked to a service geodatabase, or null otherwise.
     */
    public val serviceGeodatabase: ServiceGeodatabase?
        get() = _serviceGeodatabase ?: run {
            ServiceGeodatabase.Factory.convertToPublic(
                coreServiceFeatureTable.serviceGeodatabase
            ).also { _serviceGeodatabase = it }
        }

    /** The URI of the service layer. */
    public val uri: String?
        get() = coreServiceFeatureTable.uri

    init {
        // Public constructors pass true, so the new wrapper is registered against its core table
        // and Factory can map that core object back to this same instance rather than wrapping it
        // again.
        if (addToCache) Factory.cache(coreServiceFeatureTable, this)
    }

    /**
     * Applies local edits to the remote geodatabase.
     */
    public suspend fun applyEdits(): Result<List<FeatureEditResult>> = runCatching<List<FeatureEditResult>> {
        // runCatching also catches CancellationException, so it is rethrown here to let coroutine
        // cancellation propagate instead of coming back as a failed Result. If the task wrapper is
        // null, the !! throws and the caller receives a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.applyEdits())!!.await {
            it.valueAsArray.convertToPublic()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Clears the feature cache. [keepLocalEdits] specifies whether local edits are kept.
     */
    public fun clearCache(keepLocalEdits: Boolean) {
        coreServiceFeatureTable.clearCache(keepLocalEdits)
    }

    /**
     * Loads or refreshes previously populated, stale features from the service.
     *
     * @param features to refresh or populate their data
     */
    public suspend fun loadOrRefreshFeatures(features: Iterable<Feature>): Result<Unit> =
        runCatching {
            // The features are copied into a core vector typed as FEATURE before the call. An
            // empty iterable gives an empty vector.
            CoreTaskWrapper.Factory.convertToPublic(
                coreServiceFeatureTable.loadOrRefreshFeatures(
                    features.createCoreVector(
                        CoreElementType.FEATURE
                    )
                )
            )!!.await()
            // Returning Unit explicitly keeps the lambda type at Result<Unit>, whatever await
            // yields.
            Unit
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Populates features into the cache from the service by finding all features matching query
     * parameters. Setting [clearCache] to true removes any features currently in the cache.
     *
     * @param parameters to be queried for matching features
     * @param clearCache set to true to clear the cache before populating
     * @param outFields to be returned and cached
     */
    public suspend fun populateFromService(
        parameters: QueryParameters,
        clearCache: Boolean,
        outFields: Iterable<String>
    ): Result<FeatureQueryResult> =
            runCatching {
        // The !! inside the await lambda turns a missing query result into a failure inside
        // runCatching rather than a null success.
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceFeatureTable.populateFromService(
                parameters.coreQueryParameters,
                clearCache,
                outFields.createCoreVector(CoreElementType.STRING)
            )
        )!!.await { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries for features using the given query parameters and field options.
     *
     * @param parameters used to query for matching features
     * @param queryFeatureFields the feature fields to return in query result
     */
    public suspend fun queryFeatures(
        parameters: QueryParameters,
        queryFeatureFields: QueryFeatureFields
    ): Result<FeatureQueryResult> =
        runCatching {
            // Field options are passed through, so the fields returned depend on
            // queryFeatureFields rather than on any outFields given to populateFromService.
            CoreTaskWrapper.Factory.convertToPublic(
                coreServiceFeatureTable.queryFeaturesWithFieldOptions(
                    parameters.coreQueryParameters,
                    queryFeatureFields.coreQueryFeatureFields
                )
            )!!.await { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!! }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries for features related to the given feature.
     *
     * @param feature for which the relationships need to be queried
     * @param parameters to be queried for matching features
     * @param queryFeatureFields the feature fields to return in query result
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters,
        queryFeatureFields: QueryFeatureFields
    ): Result<List<RelatedFeatureQueryResult>> = runCatching<List<RelatedFeatureQueryResult>> {
        // The feature, the related query parameters and the field options are all unwrapped to
        // their core objects before the call. The result array is converted to a public list.
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceFeatureTable.queryRelatedFeaturesWithFieldOptions(
                feature.coreArcGISFeature, parameters.coreRelatedQueryParameters, queryFeatureFields.coreQueryFeatureFields
            )
        )!!
            .await {
                it.valueAsArray.convertToPublic()
            }
    }.onFailure { if (it is CancellationException) throw it }


    /** Sets the username for this feature table.
     * @param username the user name
     */
    internal fun setUsername(username: String) {
        coreServiceFeatureTable.setUsername(username)
    }

    /**
     * Undoes all local edits in the feature table cache.
     */
    public suspend fun undoLocalEdits(): Result<Unit> = runCatching {
        // Same cancellation rule as the other suspend calls: only non-cancellation failures are
        // returned in the Result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.undoLocalEdits())!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * The constructor reference takes both the core table and the addToCache flag, so this cache
     * supplies the flag when it builds a wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreServiceFeatureTable, ServiceFeatureTable>(
        ::ServiceFeatureTable
    )
}
