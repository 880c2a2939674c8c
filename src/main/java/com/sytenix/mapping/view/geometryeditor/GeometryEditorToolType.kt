package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorToolType

/**
 * The types of tools that can be used with a geometry editor.
 */
public sealed class GeometryEditorToolType (
  internal val coreGeometryEditorToolType: CoreGeometryEditorToolType
) {

  /**
   * The vertex tool type.
   */
  public object VertexTool : GeometryEditorToolType(CoreGeometryEditorToolType.VERTEXTOOL)

  /**
   * The freehand tool type.
   */
  public object FreehandTool : GeometryEditorToolType(CoreGeometryEditorToolType.FREEHANDTOOL)

  /**
   * The shape tool type.
   */
  public object ShapeTool : GeometryEditorToolType(CoreGeometryEditorToolType.SHAPETOOL)

  /**
   * The reticle vertex tool type.
   */
  public object ReticleVertexTool : GeometryEditorToolType(CoreGeometryEditorToolType.RETICLEVERTEXTOOL)

  /**
   * The programmatic reticle tool type.
   */
  public object ProgrammaticReticleTool : GeometryEditorToolType(CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL)

  /**
   * Reverse of the constructor argument of each object. An unrecognised core value throws here,
   * while the tool factory returns null for one. A new subtype needs a branch in both places.
   */
  public object Factory {
    /**
     * The branches must stay one-to-one with the objects above, so that converting a type's own
     * core value gives the same object back.
     */
    public fun convertToPublic(coreGeometryEditorToolType: CoreGeometryEditorToolType): GeometryEditorToolType = when (coreGeometryEditorToolType) {
      CoreGeometryEditorToolType.VERTEXTOOL -> VertexTool
      CoreGeometryEditorToolType.FREEHANDTOOL -> FreehandTool
      CoreGeometryEditorToolType.SHAPETOOL -> ShapeTool
      CoreGeometryEditorToolType.RETICLEVERTEXTOOL -> ReticleVertexTool
      CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL -> ProgrammaticReticleTool
      else -> throw IllegalArgumentException("Could not convert internal CoreGeometryEditorToolType enum value to public type.")
    }
  }
}
