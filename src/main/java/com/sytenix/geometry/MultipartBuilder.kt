package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipartBuilder

/**
 * The MultipartBuilder class is an abstract base class for two multipart geometry builders:
 * [PolygonBuilder] and [PolylineBuilder]. Because multipart builders are editable, it's easy to
 * get a multipart geometry from a builder and then manipulate the geometry further.
 *
 * @param [T] the multipart geometry type of this builder, i.e. [Polygon], [Polyline]
 */
public sealed class MultipartBuilder<T: Multipart>(
  internal val coreMultipartBuilder: CoreMultipartBuilder
) : GeometryBuilder<T>(coreMultipartBuilder) {

  /**
   * Chooses PolygonBuilder or PolylineBuilder from the core builder's type.
   */
  internal object Factory: MultipartBuilderFactory()

  private lateinit var _parts: MutablePartCollection

  /**
   * A collection of parts that make up the MultipartBuilder geometry.
   */
  public var parts: MutablePartCollection
    get() {
      // Created on first access and cached afterwards.
      if (!::_parts.isInitialized) {
        // The collection wraps the builder's own core parts, so edits made through it reach the
        // builder.
        _parts = MutablePartCollection.Factory.convertToPublic(coreMultipartBuilder.parts)!!
      }
      return _parts
    }
    set(value) {
      // The cache is updated before the core call, so the getter returns this same instance
      // without converting again.
      _parts = value
      coreMultipartBuilder.setParts(_parts.coreMutablePartCollection)
    }

  /**
   * Adds a ([x], [y]) point to the current part of the MultipartBuilder geometry and marks it as a vertex.
   *
   * @param x the x coordinate of the point to add
   * @param y the y coordinate of the point to add
   * @return the index of the newly added coordinate in the part
   */
  @Suppress("CANNOT_OVERRIDE_INVISIBLE_MEMBER")
  public fun addPoint(x: Double, y: Double): Int {
    // The index from the core builder is converted with toInt() to match the public Int return
    // type.
    return coreMultipartBuilder.addPointXY(x, y).toInt()
  }

  /**
   * Adds a ([x], [y], [z]) point to the current part of the MultipartBuilder geometry and marks it as a vertex.
   *
   * @param x the x coordinate of the point to add
   * @param y the y coordinate of the point to add
   * @param z the z coordinate of the point to add
   * @return the index of the newly added coordinate in the part
   */
  @Suppress("CANNOT_OVERRIDE_INVISIBLE_MEMBER")
  public fun addPoint(x: Double, y: Double, z: Double): Int {
    return coreMultipartBuilder.addPointXYZ(x, y, z).toInt()
  }

  /**
   * Adds a [point] to the current part of the MultipartBuilder geometry and marks it as a vertex.
   *
   * @param point the point to add
   * @return the index of the newly added coordinate in the part
   */
  @Suppress("CANNOT_OVERRIDE_INVISIBLE_MEMBER")
  public fun addPoint(point: Point): Int {
    // Only the point's core object is passed. The index is converted the same way as in the other
    // overloads.
    return coreMultipartBuilder.addPoint(point.corePoint).toInt()
  }
}
