/*
 * Maps a core display filter definition to its public wrapper by reading its object type and
 * handing it to the manual or scale subclass factory; a null input or any other type yields null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition
import com.sytenix.internal.jni.CoreDisplayFilterDefinitionType
import com.sytenix.internal.jni.CoreManualDisplayFilterDefinition
import com.sytenix.internal.jni.CoreScaleDisplayFilterDefinition
import com.sytenix.internal.wrapping.ArcGISFactory

public open class DisplayFilterDefinitionFactory :
    ArcGISFactory<CoreDisplayFilterDefinition, DisplayFilterDefinition>() {
    override fun convertToPublic(coreObject: CoreDisplayFilterDefinition?): DisplayFilterDefinition? =
        coreObject?.let {
            // Each branch casts to the core subclass its type names, and the !! turns a null from
            // that subclass factory into an exception.
            when (coreObject.objectType) {
                CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION -> ManualDisplayFilterDefinition.Factory.convertToPublic(coreObject as CoreManualDisplayFilterDefinition)!!
                CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION -> ScaleDisplayFilterDefinition.Factory.convertToPublic(coreObject as CoreScaleDisplayFilterDefinition)!!
                else -> null
            }
        }
}
