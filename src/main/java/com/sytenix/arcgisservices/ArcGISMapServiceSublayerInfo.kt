package com.sytenix.arcgisservices

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Information about a layer or table resource in an ArcGIS map service.
 */
public class ArcGISMapServiceSublayerInfo internal constructor(
  internal val coreArcGISMapServiceSublayerInfo: CoreArcGISMapServiceSublayerInfo
) : JsonSerializable {

  /** The attribution for the layer. */
  public val attribution: String get() = coreArcGISMapServiceSublayerInfo.attribution

  /** Returns true if the layer is editable. */
  public val canModifyLayer: Boolean get() = coreArcGISMapServiceSublayerInfo.canModifyLayer

  /** Returns true if server supports setting symbol scaling to be constant based on scale. */
  public val canScaleSymbols: Boolean get() = coreArcGISMapServiceSublayerInfo.canScaleSymbols

  /**
   * Holds the first wrapper built for capabilities, so later reads return that same instance
   * instead of converting again.
   */
  private var _capabilities: MapServiceCapabilities? = null

  /** The capabilities supported by the sublayer. */
  public val capabilities: MapServiceCapabilities
    get() {
      _capabilities?.let { return it }
      // The !! makes capabilities non-null: if the conversion yields null, this throws
      // NullPointerException and nothing is cached, so the next read tries again.
      return MapServiceCapabilities.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.capabilities)!!
        .also { _capabilities = it }
    }

  /** The default subtype code. */
  public val defaultSubtypeCode: Any? get() {
    // A null subtype code is stored as null, which the ?: cannot tell apart from "not yet read",
    // so every read of a missing code queries the core object again.
    return _defaultSubtypeCode ?: coreArcGISMapServiceSublayerInfo.defaultSubtypeCode?.convertToPublic<Any?>()
      .also { _defaultSubtypeCode = it}
  }
  /**
   * Stays null until a non-null subtype code has been converted.
   */
  private var _defaultSubtypeCode: Any? = null

  /** The default visibility of the sublayer. */
  public val defaultVisibility: Boolean get() = coreArcGISMapServiceSublayerInfo.defaultVisibility

  /** A definition query (SQL where clause) to limit the features displayed at the layer level. */
  public val definitionExpression: String get() = coreArcGISMapServiceSublayerInfo.definitionExpression

  /** The brief description of the layer. */
  public val description: String get() = coreArcGISMapServiceSublayerInfo.description

  /**
   * Cache for the expression wrapper. When the conversion returns null, nothing useful is stored
   * and each read converts again.
   */
  private var _displayFieldExpression: ArcadeExpression? = null

  /** The Arcade expression registered with the server to be used for popups and display labels. */
  public val displayFieldExpression: ArcadeExpression?
    get() = _displayFieldExpression ?: ArcadeExpression.Factory.convertToPublic(
      coreArcGISMapServiceSublayerInfo.displayFieldExpression
    ).also { _displayFieldExpression = it }

  /** The name of the default field of the layer for popups and labels. */
  public val displayFieldName: String get() = coreArcGISMapServiceSublayerInfo.displayFieldName

  /**
   * Same caching rule as the other wrappers: only a non-null DrawingInfo is reused on later reads.
   */
  private var _drawingInfo: DrawingInfo? = null

  /**
   * Light-weight representation of the renderer and labeling definitions used to draw the layer
   * when the map is rendered or exported to an image.
   */
  public val drawingInfo: DrawingInfo?
    get() = _drawingInfo ?: DrawingInfo.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.drawingInfo)
      .also { _drawingInfo = it }

  /**
   * The effective maximum scale of the sublayer.
   * Null is returned if an effective maximum scale is not defined.
   */
  public val effectiveMaxScale: Double? get() {
    val effectiveMaxScale = coreArcGISMapServiceSublayerInfo.effectiveMaxScale
    // A scale that lte places at or below 0.0 means "not defined" and becomes null. NaN needs its
    // own check because ordered comparisons with NaN are false. Examples: 0.0 gives null, NaN
    // gives null, 50000.0 gives 50000.0.
    return if (effectiveMaxScale.lte(0f.toDouble()) || effectiveMaxScale.isNaN()) {
      null
    } else {
      effectiveMaxScale
    }
  }

  /**
   * The effective minimum scale of the sublayer.
   * Null is returned if an effective minimum scale is not defined.
   */
  public val effectiveMinScale: Double? get() {
    // Same rule as effectiveMaxScale: a value lte places at or below 0.0, or NaN, is returned as
    // null.
    val effectiveMinScale = coreArcGISMapServiceSublayerInfo.effectiveMinScale
    return if (effectiveMinScale.lte(0f.toDouble()) || effectiveMinScale.isNaN()) {
      null
    } else {
      effectiveMinScale
    }
  }

  /**
   * Cached Envelope wrapper. A null extent is re-read from the core object on every access.
   */
  private var _extent: Envelope? = null

  /**
   * The extent of the layer.
   */
  public val extent: Envelope?
    get() = _extent ?: Envelope.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.extent)
      .also { _extent = it }

  /** When querying data from this layer, use fields indicated by these subtypes. */
  public val featureSubtypes: List<FeatureSubtype> get() {
    // Not cached, so each read calls convertToPublic on the core list again.
    return coreArcGISMapServiceSublayerInfo.featureSubtypes.convertToPublic()
  }

  /** When querying data from this layer, use fields indicated by these types. */
  public val featureTypes: List<FeatureType> get() {
    return coreArcGISMapServiceSublayerInfo.featureTypes.convertToPublic()
  }

  /** The list of fields in the sublayer. */
  public val fields: List<Field> get() {
    return coreArcGISMapServiceSublayerInfo.fields.convertToPublic()
  }

  /** The [GeometryType] associated with this map service sublayer. */
  public val geometryType: GeometryType get() = GeometryType.Factory.convertToPublic(
      coreArcGISMapServiceSublayerInfo.geometryType
  )

  /** True if the map service layer supports attachments. */
  public val hasAttachments: Boolean get() = coreArcGISMapServiceSublayerInfo.hasAttachments

  /** Returns true if sublayer has labels defined. */
  public val hasLabels: Boolean get() = coreArcGISMapServiceSublayerInfo.hasLabels

  /** True if the map service layer has m coordinates. */
  public val hasM: Boolean get() = coreArcGISMapServiceSublayerInfo.hasM

  /** True if the map service layer has z coordinates. */
  public val hasZ: Boolean get() = coreArcGISMapServiceSublayerInfo.hasZ

  /** Returns true if the layer's data is versioned. */
  public val isDataVersioned: Boolean get() = coreArcGISMapServiceSublayerInfo.isDataVersioned

  /**
   * The maximum number of records returned by a query operation at one time.
   */
  public val maxRecordCount: Long get() = coreArcGISMapServiceSublayerInfo.maxRecordCount

  /**
   * The maximum scale of the sublayer.
   * Null is returned if max scale is not defined.
   */
  public val maxScale: Double? get() {
    val maxScale = coreArcGISMapServiceSublayerInfo.maxScale
    // A value lte places at or below 0.0, or NaN, becomes null. For example, 0.0 gives null and
    // 1000.0 gives 1000.0.
    return if (maxScale.lte(0f.toDouble()) || maxScale.isNaN()) {
      null
    } else {
      maxScale
    }
  }

  /**
   * The minimum scale of the sublayer.
   * Null is returned if min scale is not defined.
   */
  public val minScale: Double? get() {
    val minScale = coreArcGISMapServiceSublayerInfo.minScale
    // A value lte places at or below 0.0, or NaN, becomes null, matching maxScale.
    return if (minScale.lte(0f.toDouble()) || minScale.isNaN()) {
      null
    } else {
      minScale
    }
  }

  /**
   * Cached wrapper. Only a non-null result is kept for later reads.
   */
  private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null

  /** Returns sublayer's [OwnershipBasedAccessControlInfo]. */
  public val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo?
    get() {
      return _ownershipBasedAccessControl ?: OwnershipBasedAccessControlInfo.Factory.convertToPublic(
        coreArcGISMapServiceSublayerInfo.ownershipBasedAccessControl
      ).also { _ownershipBasedAccessControl = it }
    }

  /**
   * Cached wrapper for the parent layer. A sublayer with no parent gives null, and each read then
   * queries the core object again.
   */
  private var _parentLayerInfo: IdInfo? = null

  /**
   * Information about the parent layer.
   */
  public val parentLayerInfo: IdInfo?
    get() = _parentLayerInfo ?: IdInfo.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.parentLayerInfo)
      .also { _parentLayerInfo = it }

  /** The list of defined relationships for the sublayer. */
  public val relationshipInfos: List<RelationshipInfo> get() = coreArcGISMapServiceSublayerInfo.relationshipInfos.convertToPublic()

  /**
   * This layer's actual ID on the server.
   */
  public val serviceLayerId: Long get() = coreArcGISMapServiceSublayerInfo.serviceLayerId

  /**
   * This layer's actual name on the server.
   */
  public val serviceLayerName: String get() = coreArcGISMapServiceSublayerInfo.serviceLayerName

  /** Information about the sublayers of this layer. */
  public val sublayerInfos: List<IdInfo> get() = coreArcGISMapServiceSublayerInfo.sublayerInfos.convertToPublic()

  /** Returns the type of the sublayer. */
  public val sublayerType: ArcGISMapServiceSublayerType
    get() = ArcGISMapServiceSublayerType.Factory.convertToPublic(
    coreArcGISMapServiceSublayerInfo.sublayerType
  )

  /** The subtype field name. */
  public val subtypeField: String get() = coreArcGISMapServiceSublayerInfo.subtypeField

  /**
   * True if the map service layer supports advanced queries: Pagination and OrderBy.
   */
  public val supportsAdvancedQueries: Boolean get() = coreArcGISMapServiceSublayerInfo.supportsAdvancedQueries

  /**
   * True if the map service layer supports statistics.
   */
  public val supportsStatistics: Boolean get() = coreArcGISMapServiceSublayerInfo.supportsStatistics

  /**
   * Cached wrapper for time info. A null result is not reused, so the next read converts again.
   */
  private var _timeInfo: LayerTimeInfo? = null

  /** The layer's time info. */
  public val timeInfo: LayerTimeInfo?
    get() = _timeInfo ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.timeInfo)
      .also { _timeInfo = it }

  /** Returns the type ID field name. */
  public val typeIdFieldName: String get() = coreArcGISMapServiceSublayerInfo.typeIdFieldName

  /** The URL for the layer resource on the ArcGIS server. */
  public val url: String? get() = coreArcGISMapServiceSublayerInfo.getURL()

  /**
   * True if the feature layer is forcing clients to use SQL-92 standard when querying data.
   */
  public val useStandardizedQueries: Boolean get() = coreArcGISMapServiceSublayerInfo.useStandardizedQueries

  /** The version of the map service sublayer. */
  public val version: String get() = coreArcGISMapServiceSublayerInfo.version

  /**
   * The JSON for the fields in the resource object that aren't explicit fields in the `ArcGISMapServiceSublayerInfo`
   * object.  This may be empty if there are no unknown fields.
   *
   * @suppress
   */
  @Deprecated(
    message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
    replaceWith = ReplaceWith(
      expression = "JsonSerializable.toJson()",
      imports = [],
    )
  )
  /**
   * Converted on first read and then kept. Later reads return the stored map rather than reading
   * unknownJSON from the core object again.
   */
  internal val unknownJson: Map<String, Any?>
    get() = _unknownJson ?: coreArcGISMapServiceSublayerInfo.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
      .also { _unknownJson = it }
  private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

  /**
   * The JSON from the resource object that cannot be parsed presently.
   * This may be empty if there is no content in the JSON that was not parsed.
   *
   * @suppress
   */
  @Deprecated(
    message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
    replaceWith = ReplaceWith(
      expression = "JsonSerializable.toJson()",
      imports = [],
    )
  )
  /**
   * Same first-read caching as unknownJson, applied to unsupportedJSON.
   */
  internal val unsupportedJson: Map<String, Any?>
    get() = _unsupportedJson
      ?: coreArcGISMapServiceSublayerInfo.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
        .also { _unsupportedJson = it }
  private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

  /**
   * Returns the required field for the specified field name.
   *
   * @param fieldName the name of the field
   */
  public fun getField(fieldName: String): Field? = Field.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.getField(fieldName))

  /**
   * Serialization is delegated to jsonSerializableImpl, which wraps the same core object as every
   * property in this class.
   */
  override fun toJson(): String = jsonSerializableImpl.toJson()

  /**
   * Initialized during construction, so it is set before any caller can reach toJson.
   */
  private val jsonSerializableImpl = JsonSerializableImpl(coreArcGISMapServiceSublayerInfo)

  public companion object {
    /**
     * Validate JSON and construct a ArcGISMapServiceSublayerInfo.
     * @param json json string
     * @return instance of deserialized object
     */
    public fun fromJsonOrNull(json: String): ArcGISMapServiceSublayerInfo? {
      // runCatching catches any Throwable from parsing or wrapping, so malformed JSON yields null
      // instead of an exception.
      return runCatching {
        Factory.convertToPublic(CoreArcGISMapServiceSublayerInfo.fromJSON(json))
      }.getOrNull()
    }
  }

  /** Factory object for creating [ArcGISMapServiceSublayerInfo] objects from an
   * internal [coreArcGISMapServiceSublayerInfo]. Provides a way to convert the
   * internal object to the [ArcGISMapServiceSublayerInfo] object. This object is not
   * exposed in the public API.
   *
   * @exclude
   */
  internal object Factory : WrappingFactory<
    CoreArcGISMapServiceSublayerInfo,
    ArcGISMapServiceSublayerInfo
  >(
    ::ArcGISMapServiceSublayerInfo
  )
}
