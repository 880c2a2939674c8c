package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition

/**
 * Defines how display filters are applied.
 */
public abstract class DisplayFilterDefinition
/**
 * Because the constructor is internal, only the definitions of this SDK can extend this class.
 */
internal constructor(internal val coreDisplayFilterDefinition: CoreDisplayFilterDefinition) {
    /**
     * Specifies the type of the display filter definition.
     */
    internal val objectType: DisplayFilterDefinitionType
        get() = DisplayFilterDefinitionType.Factory.convertToPublic(coreDisplayFilterDefinition.objectType)

    public object Factory : DisplayFilterDefinitionFactory()
}
