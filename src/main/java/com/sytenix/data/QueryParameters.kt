package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * Parameters used to query features.
 * You specify the query definition using [whereClause], [objectIds], [timeExtent], [geometry],
 * [spatialRelationship] and [orderByFields]. You indicate what you want in the
 * results with [returnGeometry], [resultOffset], [maxFeatures] and [outSpatialReference].
 */
public class QueryParameters(internal val coreQueryParameters: CoreQueryParameters) {
    
    /**
     * If set, returns features within this geometry. This parameter indicates a spatial filter for
     * the query.
     */
    public var geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreQueryParameters.geometry).also {
            _geometry = it
        }
        set(newValue) {
            // The cache and the core are set together, so the getter returns exactly the object
            // passed in. Setting null clears both.
            _geometry = newValue
            coreQueryParameters.geometry = newValue?.coreGeometry
        }

    /**
     * Holds the wrapper built on the first read, so later reads return the same Geometry instance.
     * While the core holds no geometry this stays null, and each read asks the core again.
     */
    private var _geometry: Geometry? = null
    
    /**
     * When [geometry] is a polygon, this parameter controls the maximum allowed offset when
     * geometry's paths are simplified.
     */
    public var maxAllowableOffset: Double
        get() = coreQueryParameters.maxAllowableOffset
        set(value) {
            coreQueryParameters.maxAllowableOffset = value
        }
    
    /**
     * When returning results, the maximum number of features allowed for calculating results.
     */
    public var maxFeatures: Int
        get() = coreQueryParameters.maxFeatures
        set(value) {
            coreQueryParameters.maxFeatures = value
        }
    
    /**
     * If set, only returns features with the corresponding ObjectIDs.
     */
    public val objectIds: MutableList<Long>
        get() = _objectIds ?: coreQueryParameters.objectIds.convertToPublic<Long>().also {
            _objectIds = it
        }

    /**
     * Holds the list wrapper from the first read. objectIds has no setter, so ids are changed by
     * editing this list in place, and every read returns the same list object.
     */
    private var _objectIds: MutableListImpl<Long>? = null

    /**
     * Contains a list of [OrderBy] objects that is used to return the features in the provided order.
     */
    public val orderByFields: MutableList<OrderBy>
        get() = _orderByFields ?: coreQueryParameters.orderByFields.convertToPublic<OrderBy>().also {
            _orderByFields = it
        }

    /**
     * Cached like objectIds, so edits to the returned list stay on one wrapper.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /**
     * Contains the SELECT fields in the output result.
     */
    internal val outFields: MutableList<String>
        get() = _outFields ?: coreQueryParameters.outFields.convertToPublic<String>().also {
            _outFields = it
        }

    /**
     * Cached like objectIds. The property is internal, so outside the module the selected fields
     * cannot be edited through it.
     */
    private var _outFields: MutableListImpl<String>? = null

    /**
     * The spatial reference of the returned geometry.
     */
    public var outSpatialReference: SpatialReference?
        get() = _outSpatialReference ?: SpatialReference.Factory.convertToPublic(coreQueryParameters.outSpatialReference).also {
            _outSpatialReference = it
        }
        set(value) {
            _outSpatialReference = value
            coreQueryParameters.outSpatialReference = value?.coreSpatialReference
        }

    /**
     * Cached like geometry. A null here means either unset or not read yet, and the getter
     * re-reads the core in both cases.
     */
    private var _outSpatialReference: SpatialReference? = null

    /**
     * When used with [maxFeatures], this value defines the starting index for the result set.
     */
    public var resultOffset: Int
        get() = coreQueryParameters.resultOffset
        set(value) {
            coreQueryParameters.resultOffset = value
        }
    
    /**
     * If set, this returns the feature geometry.
     */
    public var returnGeometry: Boolean
        get() = coreQueryParameters.returnGeometry
        set(value) {
            coreQueryParameters.returnGeometry = value
        }
    
    /**
     * If set, this will apply spatial relationship rule to the geometry or to the feature associated geometry.
     */
    public var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreQueryParameters.spatialRelationship)
        set(value) {
          // Not cached, unlike geometry or timeExtent. Every read converts the current core value.
          coreQueryParameters.spatialRelationship = value.coreSpatialRelationship
        }
    
    /**
     * Allows for a [TimeExtent] to be specified to query for time-dependent features.
     */
    public var timeExtent: TimeExtent?
        get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreQueryParameters.timeExtent).also {
            _timeExtent = it
        }
        set(value) {
            _timeExtent = value
            coreQueryParameters.timeExtent = value?.coreTimeExtent
        }

    private var _timeExtent: TimeExtent? = null

    /**
     * For internal use only.
     */
    internal val urlParameters : MutableMap<String, String>
        get() = _urlParameters ?: coreQueryParameters.urlParameters.convertToPublic<String, String>().also {
            _urlParameters = it
        }

    /**
     * Cached like the lists, so entries added to the returned map go through the same dictionary
     * wrapper on later reads.
     */
    private var _urlParameters: MutableDictionaryImpl<String, String>? = null
    
    /**
     * Query expression used to filter features, for example "SHAPE_AREA > 10000" or
     * "(SHAPE_AREA > 50000) AND (region = 'inside')".
     */
    public var whereClause: String
        get() = coreQueryParameters.whereClause
        set(value) {
            coreQueryParameters.whereClause = value
        }

    /**
     * Creates a [QueryParameters] with default values.
     */
    public constructor(): this(CoreQueryParameters())
    
    /**
     * Wraps an existing CoreQueryParameters without creating a new core object. The no-argument
     * constructor is the way to get default values.
     */
    internal object Factory : WrappingFactory<CoreQueryParameters, QueryParameters>({ QueryParameters(it) })
}

/**
 * Wraps the query parameters in a core element.
 */
internal val QueryParameters.coreElementForQueryParameters: CoreElement
    get() = CoreElement.fromQueryParameters(coreQueryParameters)
