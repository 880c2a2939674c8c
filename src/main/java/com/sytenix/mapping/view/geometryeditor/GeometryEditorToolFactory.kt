/*
 * Turns a native geometry editor tool into its public wrapper by reading the tool's reported type
 * and handing it to the factory of the matching tool class. A null input, or a type with no
 * branch, gives null.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.jni.CoreGeometryEditorTool
import com.sytenix.internal.jni.CoreGeometryEditorToolType
import com.sytenix.internal.jni.CoreProgrammaticReticleTool
import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.jni.CoreShapeTool
import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class GeometryEditorToolFactory : ArcGISFactory<CoreGeometryEditorTool, GeometryEditorTool> () {
  override fun convertToPublic(coreObject: CoreGeometryEditorTool?): GeometryEditorTool? {
    coreObject?.also {
      // Each branch casts to the core class that matches objectType, so a mismatch throws
      // ClassCastException. The !! turns a null from a tool factory into NullPointerException.
      return when (coreObject.objectType) {
        CoreGeometryEditorToolType.FREEHANDTOOL -> FreehandTool.Factory.convertToPublic(coreObject as CoreFreehandTool)!!
        CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL -> ProgrammaticReticleTool.Factory.convertToPublic(coreObject as CoreProgrammaticReticleTool)!!
        CoreGeometryEditorToolType.RETICLEVERTEXTOOL -> ReticleVertexTool.Factory.convertToPublic(coreObject as CoreReticleVertexTool)!!
        CoreGeometryEditorToolType.SHAPETOOL -> ShapeTool.Factory.convertToPublic(coreObject as CoreShapeTool)!!
        CoreGeometryEditorToolType.VERTEXTOOL -> VertexTool.Factory.convertToPublic(coreObject as CoreVertexTool)!!
        else -> null
      }
    }
    // Reached only for null input, because the block above returns on every non-null path.
    return null
  }
}
