package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilder

/**
 * The abstract base class for GeometryBuilder types.
 *
 * You can create a [GeometryBuilder] from a [Geometry] using the method [builder]().
 */
public sealed class GeometryBuilder<T : Geometry>(
  internal val coreGeometryBuilder: CoreGeometryBuilder
) {
  /**
   * Both builders throw NullPointerException when GeometryBuilderFactory maps the core builder to
   * null.
   */
  public companion object {
    /**
     * Creates the appropriate subclass of [GeometryBuilder] from an existing [Geometry].
     *
     * @param geometry [Geometry] to be used as a base for the builder.
     */
    public fun builder(geometry: Geometry): GeometryBuilder<out Geometry> {
      // !! fails if the core builder's type is not one of the five that GeometryBuilderFactory
      // maps, such as UNKNOWN.
      return GeometryBuilder.Factory.convertToPublic(
        CoreGeometryBuilder.createFromGeometry(geometry.coreGeometry)
      )!!
    }

    /**
     * Creates the appropriate subclass of [GeometryBuilder] from a [GeometryType]
     * and a spatial reference.
     *
     * @param geometryType the type of [Geometry] that this builder will operate on.
     * @param spatialReference the [SpatialReference] for the underlying [Geometry].
     */
    public fun builder(
      geometryType: GeometryType,
      spatialReference: SpatialReference?
    ): GeometryBuilder<out Geometry> {
      // The same !! applies here: a geometryType with no mapped builder throws instead of
      // returning null.
      return GeometryBuilder.Factory.convertToPublic(
        CoreGeometryBuilder.createFromGeometryTypeAndSpatialReference(
          geometryType.coreGeometryType,
          spatialReference?.coreSpatialReference
        )
      )!!
    }
  }

  /**
   * The geometry's object type.
   *
   * Read-Only
   *
   * @see GeometryBuilderType
   */
  internal val objectType: GeometryBuilderType
    get() = GeometryBuilderType.Factory.convertToPublic(
      coreGeometryBuilderType = coreGeometryBuilder.objectType
    )

  /**
   * The geometry's extent. May be empty.
   *
   * Read-Only
   *
   * @see Envelope
   */
  public val extent: Envelope
    get() = Envelope.Factory.convertToPublic(coreGeometryBuilder.extent)!!

  /**
   * Indicates whether the geometry is empty.
   *
   * Read-Only
   *
   * Note: Empty builders do not have a defined geometry type.
   */
  public val isEmpty: Boolean
    get() = coreGeometryBuilder.isEmpty

  /**
   * Cached after the first read, like Geometry's spatial reference, and a null result is re-read
   * each time. Extent is not cached, because the builder's content changes through
   * replaceGeometry.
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
      coreGeometryBuilder.spatialReference
    ).also {
      _spatialReference = it
    }

  /**
   * Whether or not the geometry has curves.
   *
   * Read-Only
   */
  public val hasCurves: Boolean
    get() = coreGeometryBuilder.hasCurves

  /**
   * Whether or not the geometry has z values.
   *
   * Read-Only
   */
  public val hasZ: Boolean
    get() = coreGeometryBuilder.hasZ

  /**
   * Whether or not the geometry has m values.
   *
   * Read-Only
   */
  public val hasM: Boolean
    get() = coreGeometryBuilder.hasM

  /**
   * Abstract method for replacing geometry with the specified type.
   *
   * @param geometry the subclass of Geometry to use for updating this builder.
   */
  public abstract fun replaceGeometry(geometry: T?)

  /**
   * Whether or not the geometry has valid sketch geometry.
   *
   * Read-Only
   */
  public val isSketchValid: Boolean
    get() = coreGeometryBuilder.isSketchValid

  /**
   * Abstract method for converting the builder to an immutable geometry object.
   */
  public abstract fun toGeometry(): T

  /**
   * Chooses the concrete builder subclass from the core builder's objectType.
   */
  public object Factory : GeometryBuilderFactory() {}
}
