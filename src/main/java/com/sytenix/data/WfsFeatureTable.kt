package com.sytenix.data

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.OgcAxisOrder
import com.sytenix.mapping.layers.WfsLayerInfo

import java.util.concurrent.CancellationException

/**
 * A table containing features in a Web Feature Service (WFS).
 */
public class WfsFeatureTable internal constructor(
    internal val coreWfsFeatureTable: CoreWFSFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreWfsFeatureTable, false) {

    /** Wraps a [CoreWFSFeatureTable] in a [WfsFeatureTable], caching the wrapper. */
    internal object Factory : WrapperCachingFactory<
        CoreWFSFeatureTable, WfsFeatureTable
        >(
        ::WfsFeatureTable
    )

    init {
        // Public constructors always pass true, so a table built from a URL or layer info is
        // registered as soon as it exists.
        if (addToCache) {
            // register this wrapper so the core object maps back to it
            WfsFeatureTable.Factory.cache(coreWfsFeatureTable, this)
        }
    }

    /**
     * Creates a new instance of WfsFeatureTable
     *
     * @param url         the URL of the WFS Service
     * @param tableName   the WFS layer's name
     */
    public constructor(
        url: String, tableName: String
    ) : this(CoreWFSFeatureTable(url, tableName), true)

    /**
     * Creates a new instance of a WfsFeatureTable from the layer info of an existing WFS service.
     *
     * @param layerInfo The [WfsLayerInfo] that can be acquired from a WFS Service
     */
    public constructor(
        layerInfo: WfsLayerInfo
    ) : this(CoreWFSFeatureTable(layerInfo.coreWfsLayerInfo), true) {
        // Keep the caller's layer info so layerInfo returns this same instance rather than
        // wrapping the core value.
        this._layerInfo = layerInfo
    }

    /**
     * The axis order used when requesting features from the WFS service.
     */
    public var axisOrder: OgcAxisOrder
        get() = OgcAxisOrder.Factory.convertToPublic(coreWfsFeatureTable.axisOrder)
        set(value) {
            value.let {
                coreWfsFeatureTable.axisOrder = value.coreOgcAxisOrder
            }
        }

    /** Determines when and how features are requested from the WFS Service.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreWfsFeatureTable.featureRequestMode)
        set(value) {
            coreWfsFeatureTable.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * Filter axis order
     */
    public var filterAxisOrder: OgcAxisOrder
        get() = OgcAxisOrder.Factory.convertToPublic(coreWfsFeatureTable.filterAxisOrder)
        set(value) {
            value.let {
                coreWfsFeatureTable.filterAxisOrder = value.coreOgcAxisOrder
            }
        }

    /**
     * The WFS [WfsLayerInfo] for the Web Feature Service Feature Table
     */
    public val layerInfo: WfsLayerInfo
        get() = _layerInfo ?: WfsLayerInfo.Factory.convertToPublic(
            coreWfsFeatureTable
                .layerInfo
        )!!.also { _layerInfo = it }

    /**
     * Null until layerInfo is first read, unless set by the layer-info constructor.
     */
    private var _layerInfo: WfsLayerInfo? = null

    /**
     * Specifies a preferred spatial reference for the layer
     */
    public var preferredSpatialReference: SpatialReference?
        get() = _preferredSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreWfsFeatureTable
                .preferredSpatialReference
        ).also { _preferredSpatialReference = it }
        set(value) {
            // Update the cache and the core together; null clears the preferred spatial reference
            // in both.
            _preferredSpatialReference = value
            coreWfsFeatureTable.preferredSpatialReference = value?.coreSpatialReference
        }

    /**
     * Null when never read or cleared; a null conversion result is not remembered, so the core is
     * asked again.
     */
    private var _preferredSpatialReference: SpatialReference? = null

    /**
     * Obtains the URL for the Web Feature Service endpoint.
     */
    public val url: String
        get() = coreWfsFeatureTable.url

    /**
     * Load features from the Web Feature Service into the WfsFeatureTable.
     *
     * @param parameters The query parameters used to filter the features
     * @param clearCache clears the local cache of features when this is set to true
     * @param outFields the fields in the query result to query
     * @return [Result] The [Result] of the query operation
     */
    public suspend fun populateFromService(
        parameters: QueryParameters? = null,
        clearCache: Boolean,
        outFields: Iterable<String>? = null
    ): Result<FeatureQueryResult> = runCatching {
        // Any throw here, including a null task or null result hitting !!, becomes a failed
        // Result; await suspends until the core task finishes and then converts its value.
        CoreTaskWrapper.Factory.convertToPublic(
            coreWfsFeatureTable.populateFromService(
                parameters?.coreQueryParameters,
                clearCache,
                outFields?.createCoreVector(CoreElementType.STRING),
            )
        )!!.await { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!! }
    }.also { result ->
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Load features into the WfsFeatureTable from the given Xml String.
     *
     * @param xmlRequest the xml definition of a query parameters
     * @param clearCache clears the local cache of features when this is set to true
     * @return [Result] the FeatureQueryResult variable
     */
    public suspend fun populateFromService(
        xmlRequest: String,
        clearCache: Boolean
    ): Result<FeatureQueryResult> = runCatching {
        // The XML string goes to the core unchanged; errors become a failed Result and
        // cancellation is rethrown, as in the parameters overload.
        CoreTaskWrapper.Factory.convertToPublic(
            coreWfsFeatureTable.populateFromServiceWithXML(xmlRequest, clearCache)
        )!!.await { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!! }
    }.also { result ->
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }
}
