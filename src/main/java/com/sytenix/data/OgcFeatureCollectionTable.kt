package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import java.util.concurrent.CancellationException

/**
 * A feature table that provides access to a feature collection of a service implementing the
 * OGC API - Features specification.
 *
 * The table can be created from an [OgcFeatureCollectionInfo], or from the URL of the service
 * together with the identifier of a collection.
 */
public class OgcFeatureCollectionTable internal constructor(
  internal val coreOgcFeatureCollectionTable: CoreOGCFeatureCollectionTable,
  addToCache: Boolean
) : FeatureTable(coreOgcFeatureCollectionTable, false){

  /**
   * Public constructors pass true so that later lookups of this core table through Factory return
   * this same wrapper instead of building a second one.
   */
  init {
    if (addToCache) {
      Factory.cache(coreOgcFeatureCollectionTable, this)
    }
  }

  /**
   * Constructs an OGC feature table for the feature collection described by [featureCollectionInfo].
   */
  public constructor(featureCollectionInfo: OgcFeatureCollectionInfo) :
      this(
        CoreOGCFeatureCollectionTable(featureCollectionInfo.coreOgcFeatureCollectionInfo),
        true
      ) {
    // Keeps the caller's info object so the getter returns it unchanged. This runs after the
    // field's null initializer, so the value is not overwritten.
    _featureCollectionInfo = featureCollectionInfo
  }

  /**
   * Constructs an OGC feature table from a service URL and a collection identifier.
   *
   * @param url url of a service implementing the OGC API - Features interface
   * @param collectionId identifies a specific feature collection in this service
   */
  public constructor(url: String, collectionId: String) :
      this(
        CoreOGCFeatureCollectionTable(url, collectionId),
        true
      )

  /**
   * A descriptor of the [OgcFeatureCollectionTable].
   *
   * The value is fetched once and then kept.
   */
  public val featureCollectionInfo: OgcFeatureCollectionInfo
    get() = _featureCollectionInfo ?: OgcFeatureCollectionInfo.Factory.convertToPublic(
      coreOgcFeatureCollectionTable.featureCollectionInfo
    )!!.also { _featureCollectionInfo = it }

  /**
   * The feature request mode.
   *
   * The feature request mode determines what is cached locally and when the service is queried.
   */
  public var featureRequestMode: FeatureRequestMode
    get() = FeatureRequestMode.Factory.convertToPublic(coreOgcFeatureCollectionTable.getFeatureRequestMode())
    set(value) = coreOgcFeatureCollectionTable.setFeatureRequestMode(value.coreFeatureRequestMode)

  /**
   * The URL of the table.
   */
  public val url: String
    get() = coreOgcFeatureCollectionTable.url

  /**
   * Populates the underlying cache from a service request.
   *
   * @param parameters optional filter parameter for the feature search
   * @param clearCache if true, the contents of the cache are removed before adding features
   * @param outFields used to filter the attribute fields that are returned in the resulting Feature objects
   */
  @Deprecated(
    message = "Deprecation added for backwards compatibility. Use populateFromService with queryLanguage instead.",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Kept so the three-parameter signature still exists in compiled form. HIDDEN stops source code
   * from calling it, so new calls resolve to the overload that takes queryLanguage.
   */
  public suspend fun populateFromService(
    parameters: QueryParameters?,
    clearCache: Boolean,
    outFields: Iterable<String> = emptyList()
  ): Result<FeatureQueryResult> {
    // Any throwable, including a NullPointerException from a !! on a null conversion, becomes a
    // failed Result. Only cancellation escapes.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreOgcFeatureCollectionTable.populateFromService(
          parameters?.coreQueryParameters,
          clearCache,
          outFields.createCoreVector(CoreElementType.STRING)
        )
      )!!.await { coreElement ->
        FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
      }
    }.onFailure {
      // cancellation is propagated instead of being returned as a failure
      if (it is CancellationException) throw it
    }
  }

  /**
   * Populates the underlying cache from a service request.
   *
   * @param parameters optional filter parameter for the feature search
   * @param clearCache if true, the contents of the cache are removed before adding features
   * @param outFields used to filter the attribute fields that are returned in the resulting Feature objects
   * @param queryLanguage An optional string used to specify the query language when submitting a query. If null, the request is made without it.
   */
  public suspend fun populateFromService(
    parameters: QueryParameters?,
    clearCache: Boolean,
    outFields: Iterable<String> = emptyList(),
    queryLanguage: String? = null
  ): Result<FeatureQueryResult> {
    return runCatching {
      // A null queryLanguage uses the core call that has no language argument, so null is never
      // passed to the core.
      if (queryLanguage == null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreOgcFeatureCollectionTable.populateFromService(
            parameters?.coreQueryParameters,
            clearCache,
            outFields.createCoreVector(CoreElementType.STRING)
          )
        )!!.await { coreElement ->
          FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
      } else {
        // A non-null queryLanguage, including an empty string, is forwarded unchanged to the core
        // call.
        CoreTaskWrapper.Factory.convertToPublic(
          coreOgcFeatureCollectionTable.populateFromServiceWithQueryLanguage(
            parameters?.coreQueryParameters,
            clearCache,
            outFields.createCoreVector(CoreElementType.STRING),
            queryLanguage
          )
        )!!.await { coreElement ->
          FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
      }
    }.onFailure {
      // cancellation is propagated instead of being returned as a failure
      if (it is CancellationException) throw it
    }
  }

  /**
   * A Factory class that manages the association between Core.OgcFeatureCollectionTable objects and [OgcFeatureCollectionTable] objects.
   */
  internal object Factory : WrapperCachingFactory<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable>(::OgcFeatureCollectionTable)

  /**
   * Null until first read, unless the info-based constructor set it. The url/collectionId
   * constructor leaves it null, so the first getter call converts and stores the core value.
   */
  private var _featureCollectionInfo: OgcFeatureCollectionInfo? = null
}
