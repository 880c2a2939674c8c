package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreGeometryEditorElement
import com.sytenix.internal.jni.CoreGeometryEditorHoverable

/**
 * An element within the geometry editor.
 */
public sealed class GeometryEditorElement(
  internal val coreGeometryEditorElement: CoreGeometryEditorElement,
) : GeometryEditorHoverable by GeometryEditorHoverableImpl(coreGeometryEditorElement as CoreGeometryEditorHoverable) {

  /**
   * Whether the element can be deleted.
   */
  public val canDelete: Boolean
    get() = coreGeometryEditorElement.canDelete

  /**
   * Whether the element can be moved.
   */
  public val canMove: Boolean
    get() = coreGeometryEditorElement.canMove

  /**
   * Whether the element can be rotated.
   */
  public val canRotate: Boolean
    get() = coreGeometryEditorElement.canRotate

  /**
   * Whether the element can be scaled.
   */
  public val canScale: Boolean
    get() = coreGeometryEditorElement.canScale

  /**
   * The spatial extents of this element.
   */
  private var createdExtent: Envelope? = null
  /**
   * Converted on the first read and cached for the element's lifetime. Later reads return that
   * same Envelope and never query the core again.
   */
  public val extent: Envelope
    get() {
      if (createdExtent == null) {
        createdExtent = Envelope.Factory.convertToPublic(coreGeometryEditorElement.extent)
      }
      return createdExtent!!
    }

  /**
   * Unlike extent, this is converted from the core on every read.
   */
  internal val objectType: GeometryEditorElementType
    get() = GeometryEditorElementType.Factory.convertToPublic(coreGeometryEditorElement.objectType)

  internal object Factory : GeometryEditorElementFactory()
}
