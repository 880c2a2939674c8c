/*
 * Turns a core reticle tool into its public wrapper by reading the core object's tool type and
 * handing it to the matching subclass factory; a null input or any other type gives null.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorToolType
import com.sytenix.internal.jni.CoreProgrammaticReticleTool
import com.sytenix.internal.jni.CoreReticleTool
import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ReticleToolFactory : ArcGISFactory<CoreReticleTool, ReticleTool>() {
    override fun convertToPublic(coreObject: CoreReticleTool?): ReticleTool? {
        // The cast on each branch relies on the type tag matching the core class.
        return when (coreObject?.objectType){
            CoreGeometryEditorToolType.RETICLEVERTEXTOOL -> ReticleVertexTool.Factory.convertToPublic(coreObject as CoreReticleVertexTool)!!
            CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL -> ProgrammaticReticleTool.Factory.convertToPublic(coreObject as CoreProgrammaticReticleTool)!!
            else -> null
        }
    }
}
