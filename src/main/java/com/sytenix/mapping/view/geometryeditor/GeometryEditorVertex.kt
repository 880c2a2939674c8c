package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A vertex in the GeometryEditor.
 */
public class GeometryEditorVertex @Suppress("UNUSED_PARAMETER")
internal constructor(
  internal val coreGeometryEditorVertex: CoreGeometryEditorVertex
) : GeometryEditorElement(coreGeometryEditorVertex) {

  /**
   * Filled on the first read of point and returned on later reads, so the core point is converted
   * only once per vertex.
   */
  private var _point: Point? = null

  /**
   * The map location of the vertex.
   */
  public val point: Point
    get() {
      _point ?: run {
        // If the core point converts to null, the !! throws and nothing is cached, so the next
        // read tries again.
        _point = Point.Factory.convertToPublic(coreGeometryEditorVertex.point)!!
      }
      return _point!!
    }

  /**
   * The index of the part that includes the vertex.
   */
  public val partIndex: Int
    get() = coreGeometryEditorVertex.partIndex.toInt()

  /**
   * The index of the vertex in the part
   */
  public val vertexIndex: Int
    get() = coreGeometryEditorVertex.vertexIndex.toInt()

  internal object Factory : WrappingFactory<CoreGeometryEditorVertex, GeometryEditorVertex>(::GeometryEditorVertex)
}
