package com.sytenix.geometry

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CoreJSONSerializable
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The abstract base class of concrete geometry types.
 *
 * You can create a [Geometry], such as from a [MapPoint], or from JSON using
 * [fromJsonOrNull]().
 *
 * Note: That [Geometry] is considered immutable by default. Use [GeometryBuilder]
 * to edit the geometry and retrieve a new [Geometry] object.
 */
public sealed class Geometry(
  internal val coreGeometry: CoreGeometry
) : JsonSerializable by JsonSerializableImpl(
  coreJsonSerializable = coreGeometry as CoreJSONSerializable
) {
  /**
   * The coordinate dimension of this Geometry specifies the geometry type.
   *
   * Read-Only
   *
   * @see GeometryDimension
   */
  public val dimension: GeometryDimension
    get() = GeometryDimension.Factory.convertToPublic(coreGeometry.dimension)

  /**
   * Extent cache, filled on first read. This relies on a Geometry not changing after creation.
   */
  private var _extent: Envelope? = null

  /**
   * The geometry's extent.
   *
   * Read-Only
   *
   * @see Envelope
   */
  public val extent: Envelope
    get() = _extent ?: Envelope.Factory.convertToPublic(coreGeometry.extent)!!.also {
      // Later reads return this cached Envelope instead of converting the core extent again.
      _extent = it
    }

  /**
   * Whether or not the geometry has curves.
   *
   * Read-Only
   */
  public val hasCurves: Boolean
    get() = coreGeometry.hasCurves

  /**
   * Whether or not the geometry has z values.
   *
   * Read-Only
   */
  public val hasZ: Boolean
    get() = coreGeometry.hasZ

  /**
   * Whether or not the geometry has m values.
   *
   * Read-Only
   */
  public val hasM: Boolean
    get() = coreGeometry.hasM

  /**
   * Indicates whether the geometry is empty.
   *
   * Read-Only
   *
   * Note: An empty geometry doesn't have a defined geometry type.
   */
  public val isEmpty: Boolean
    get() = coreGeometry.isEmpty

  /**
   * The type of Geometry object.
   *
   * Read-Only
   *
   * @see GeometryType
   */
  internal val objectType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreGeometry.objectType)

  /**
   * Null means "not read yet" as well as "no spatial reference". A geometry without one queries
   * the core object on every access.
   */
  internal var _spatialReference: SpatialReference? = null

  /**
   * The geometry's spatial reference.
   *
   * Read-Only
   *
   * @see SpatialReference
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(
      coreGeometry.spatialReference
    ).also {
      // The result is stored even when null, which is why a null value is never served from the
      // cache.
      _spatialReference = it
    }

  private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

  /**
   * JSON dictionary matching unknown keys to their values. This is useful to correctly reproduce
   * JSON response from a service in the case where the response contains extra fields
   * which aren't supported by this class.
   *
   * Read-Only
   */
  @Deprecated(
    message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
    replaceWith = ReplaceWith("JsonSerializable.toJson()")
  )
  /**
   * Converted once and cached. JsonNullElementConverter handles JSON null elements during the
   * conversion.
   */
  internal val unknownJson: Map<String, Any?>
    get() = _unknownJson ?: coreGeometry.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
      _unknownJson = it
    }

  private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

  /**
   * JSON dictionary of unsupported entries in this geometry. An unsupported entry is one
   * that represents data formatted properly, but for which we do not have the equivalent
   * value enumeration.
   *
   * Read-Only
   */
  @Deprecated(
    message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
    replaceWith = ReplaceWith("JsonSerializable.toJson()")
  )
  /**
   * Cached in the same way as unknownJson, with the same JSON null handling.
   */
  internal val unsupportedJson: Map<String, Any?>
    get() = _unsupportedJson ?: coreGeometry.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
      _unsupportedJson = it
    }

  /**
   * This is exact equality as decided by the core geometries. For an approximate match, use the
   * overload that takes a tolerance.
   */
  public override fun equals(other: Any?): Boolean {
    if (other is Geometry) {
      return coreGeometry == other.coreGeometry
    }
    return false
  }

  /**
   * Returns true if the geometry is within the tolerance specified of the other geometry.
   * The tolerance is expressed in the same units as the spatial reference.
   *
   * @param tolerance the value representing the amount of acceptable error
   */
  public fun equals(right: Geometry, tolerance: Double): Boolean {
    // Tolerance is in the units of the spatial reference, for example degrees for a geographic
    // one.
    return coreGeometry.equalsWithTolerance(right.coreGeometry, tolerance)
  }

  /**
   * Uses the core hash so that geometries that are equal under equals(Any?) hash alike.
   */
  public override fun hashCode(): Int {
    return coreGeometry.hash.toInt()
  }

  public companion object {
    /**
     * Create a [Geometry] from a JSON string.
     *
     * @param json JSON string to be deserialized
     *
     * @return The deserialized [Geometry], or null if the JSON cannot be deserialized.
     */
    public fun fromJsonOrNull(json: String): Geometry? =
      runCatching {
        // Any throw during parsing or conversion becomes null here. The overload that takes a
        // spatial reference has no runCatching, so its failures propagate.
        Geometry.Factory.convertToPublic(
          CoreGeometry.fromJSON(json)
        )
      }.getOrNull()

    /**
     * Create the appropriate subclass of [Geometry] from a JSON string.
     *
     * @param inputJson  JSON representing a geometry
     * @param spatialReference The associated spatial reference that is assigned to the geometry extracted from [inputJson].
     *  This is only useful if the  JSON for your geometry does not contain a spatialReference.
     *
     * @return [Geometry] from the JSON, or null if invalid
     */
    public fun fromJsonOrNull(inputJson: String, spatialReference: SpatialReference?): Geometry? =
      Geometry.Factory.convertToPublic(
        CoreGeometry.fromJSONWithSpatialReference(
          inputJson,
          spatialReference?.coreSpatialReference
        )
      )
  }

  /**
   * Picks the concrete Geometry subclass for a core geometry.
   */
  internal object Factory : GeometryFactory()
}
