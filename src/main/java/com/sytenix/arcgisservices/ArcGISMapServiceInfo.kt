package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.TileInfo

/**
 * JSON serialization is delegated to JsonSerializableImpl over the same core object that backs
 * every property here.
 */
public class ArcGISMapServiceInfo internal constructor(
  internal val coreArcGISMapServiceInfo: CoreArcGISMapServiceInfo
) : JsonSerializable by JsonSerializableImpl(coreArcGISMapServiceInfo) {

  // Public wrappers are created on first access and cached in these fields.
  private lateinit var _capabilities: MapServiceCapabilities
  /**
   * A null conversion result is not kept, so the nullable getters below ask the core object again
   * on each access until a non-null wrapper comes back.
   */
  private var _documentInfo: ServiceDocumentInfo? = null
  private var _fullExtent: Envelope? = null
  private var _initialExtent: Envelope? = null
  private var _spatialReference: SpatialReference? = null
  private var _tileInfo: TileInfo? = null
  private var _timeInfo: ServiceTimeInfo? = null
  private var _unit: MeasurementUnit? = null
  /**
   * These two maps are converted once, and the same map is returned on every later read.
   */
  private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
  private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

  /**
   * JSON properties that are not known to this object.
   */
  @Deprecated(
    message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
    replaceWith = ReplaceWith("JsonSerializable.toJson()")
  )
  internal val unknownJson: Map<String, Any?>
    get() {
      if (!::_unknownJson.isInitialized) {
        _unknownJson = coreArcGISMapServiceInfo.unknownJSON.convertToPublic(JsonNullElementConverter())
      }
      return _unknownJson
    }

  /**
   * JSON properties that are known but not supported by this object.
   */
  @Deprecated(
    message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
    replaceWith = ReplaceWith("JsonSerializable.toJson()")
  )
  internal val unsupportedJson: Map<String, Any?>
    get() {
      if (!::_unsupportedJson.isInitialized) {
        _unsupportedJson = coreArcGISMapServiceInfo.unsupportedJSON.convertToPublic(JsonNullElementConverter())
      }
      return _unsupportedJson
    }

  /**
   * Map service attribution.
   */
  public val attribution: String
    get() = coreArcGISMapServiceInfo.attribution

  /**
   * The service capabilities.
   */
  public val capabilities: MapServiceCapabilities
    get() {
      if (!::_capabilities.isInitialized) {
        // Capabilities must convert to a non-null value. A null result throws here and leaves the
        // field uninitialized, so the next read tries again.
        _capabilities = MapServiceCapabilities.Factory.convertToPublic(coreArcGISMapServiceInfo.capabilities)!!
      }
      return _capabilities
    }

  /**
   * The current version of the map service.
   */
  public val currentVersion: String
    get() = coreArcGISMapServiceInfo.currentVersion

  /**
   * Map service description.
   */
  public val description: String
    get() = coreArcGISMapServiceInfo.description

  /**
   * The document information of the map service.
   */
  public val documentInfo: ServiceDocumentInfo?
    get() = _documentInfo ?: run {
      // If the service has no document info, this returns null and the conversion runs again on
      // the next read.
      val info = ServiceDocumentInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.documentInfo)
      _documentInfo = info
      info
    }

  /**
   * Gets whether the map service allows exporting tile caches in compact V2 format.
   */
  public val exportTileCacheCompactV2Allowed: Boolean
    get() = coreArcGISMapServiceInfo.exportTileCacheCompactV2Allowed

  /**
   * Gets whether the map service allows tile exports.
   */
  public val exportTilesAllowed: Boolean
    get() = coreArcGISMapServiceInfo.exportTilesAllowed

  /**
   * Full extent.
   */
  public val fullExtent: Envelope?
    get() = _fullExtent ?: run {
      // A null extent is not cached, so every read of a missing full extent goes back to the core
      // object.
      val envelope = Envelope.Factory.convertToPublic(coreArcGISMapServiceInfo.fullExtent)
      _fullExtent = envelope
      envelope
    }

  /**
   * Returns `true` if the map service uses a single, fused map cache; `false` otherwise.
   * @return `true` if the map service uses a single, fused map cache; `false` otherwise
   */
  public val hasSingleFusedMapCache: Boolean
    get() = coreArcGISMapServiceInfo.singleFusedMapCache

  /**
   * Initial extent.
   */
  public val initialExtent: Envelope?
    get() = _initialExtent ?: run {
      val envelope = Envelope.Factory.convertToPublic(coreArcGISMapServiceInfo.initialExtent)
      _initialExtent = envelope
      envelope
    }

  /**
   * A list of IdInfo objects that represents the available map service layers.
   */
  public val layerInfos: List<IdInfo>
    get() = coreArcGISMapServiceInfo.layerInfos.convertToPublic()

  /**
   * Map server's name.
   */
  public val mapName: String
    get() = coreArcGISMapServiceInfo.mapName

  /**
   * Indicates the maximum number of tiles that can be exported in one call.
   */
  public val maxExportTilesCount: Int
    get() = coreArcGISMapServiceInfo.maxExportTilesCount

  /**
   * The maximum size of the image dimension (height) in pixels.
   */
  public val maxImageHeight: Int
    get() = coreArcGISMapServiceInfo.maxImageHeight

  /**
   * The maximum size of the image dimension (width) in pixels.
   */
  public val maxImageWidth: Int
    get() = coreArcGISMapServiceInfo.maxImageWidth

  /**
   * The maximum number of records.
   */
  public val maxRecordCount: Int
    get() = coreArcGISMapServiceInfo.maxRecordCount

  /**
   * The maximum scale value.
   * Null if not currently set.
   */
  public val maxScale: Double?
    get() {
      // A scale of zero, a negative scale or NaN counts as unset and gives null. For example, 0.0
      // or -1.0 gives null, and 1128.5 is returned as is.
      if (coreArcGISMapServiceInfo.maxScale.lte(0.0) || coreArcGISMapServiceInfo.maxScale.isNaN()) {
        return null
      }
      // The core value is read again here rather than held in a local, so this getter reads the
      // core property up to three times.
      return coreArcGISMapServiceInfo.maxScale
    }

  /**
   * The minimum scale value.
   * Null if not currently set.
   */
  public val minScale: Double?
    get() {
      // This follows the same rule as maxScale: a value of zero or less, or NaN, means no minimum
      // scale and gives null.
      if (coreArcGISMapServiceInfo.minScale.lte(0.0) || coreArcGISMapServiceInfo.minScale.isNaN()) {
        return null
      }
      return coreArcGISMapServiceInfo.minScale
    }

  /**
   * Service description.
   */
  public val serviceDescription: String
    get() = coreArcGISMapServiceInfo.serviceDescription

  /**
   * The service type of a map service.
   */
  public val serviceSourceType: ServiceType
    get() = ServiceType.Factory.convertToPublic(coreArcGISMapServiceInfo.serviceSourceType)

  /**
   * The spatial reference of this map service.
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: run {
      // A spatial reference is cached once it is non-null; a missing one is looked up on every
      // access.
      val reference = SpatialReference.Factory.convertToPublic(coreArcGISMapServiceInfo.spatialReference)
      _spatialReference = reference
      reference
    }

  /**
   * The image formats supported by this service.
   */
  public val supportedImageFormatTypes: List<String>
    get() = coreArcGISMapServiceInfo.supportedImageFormatTypes.convertToPublic()

  /**
   * Returns `true` if the map service supports dynamic layers; `false` otherwise.
   */
  public val supportsDynamicLayers: Boolean
    get() = coreArcGISMapServiceInfo.supportsDynamicLayers

  /**
   * An object containing the available standalone tables in the map.
   */
  public val tableInfos: List<IdInfo>
    get() = coreArcGISMapServiceInfo.tableInfos.convertToPublic()

  /**
   * Tile information.
   */
  public val tileInfo: TileInfo?
    get() = _tileInfo ?: run {
      val info = TileInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.tileInfo)
      _tileInfo = info
      info
    }

  /**
   * Tile server URL's to get map's tiles.
   */
  public val tileServers: List<String>
    get() = coreArcGISMapServiceInfo.tileServers.convertToPublic()

  /**
   * An object containing time information about the layer's data.
   */
  public val timeInfo: ServiceTimeInfo?
    get() = _timeInfo ?: run {
      val info = ServiceTimeInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.timeInfo)
      _timeInfo = info
      info
    }

  /**
   * Measurement unit.
   */
  public val unit: MeasurementUnit?
    get() = _unit ?: run {
      val measurementUnit = MeasurementUnit.Factory.convertToPublic(coreArcGISMapServiceInfo.unit)
      _unit = measurementUnit
      measurementUnit
    }

  /**
   * The map service's URL.
   */
  public val url: String?
    get() = coreArcGISMapServiceInfo.url

  public companion object {
    /**
     * Create an ArcGISMapServiceInfo from JSON.
     * Returns `null` if the JSON could not be parsed.
     *
     * @param json
     * @return the loaded instance or `null`
     */
    public fun fromJsonOrNull(json: String): ArcGISMapServiceInfo? {
      // Any Throwable thrown while parsing or wrapping gives null, so callers cannot tell
      // malformed JSON apart from other failures.
      return try {
        Factory.convertToPublic(CoreArcGISMapServiceInfo.fromJSON(json))
      } catch (e: Throwable) { null }
    }
  }

  /**
   * Wraps a core object in a new ArcGISMapServiceInfo. fromJsonOrNull uses it for the object
   * parsed from JSON.
   */
  internal object Factory : WrappingFactory<CoreArcGISMapServiceInfo, ArcGISMapServiceInfo>({ ArcGISMapServiceInfo(it) })
}
