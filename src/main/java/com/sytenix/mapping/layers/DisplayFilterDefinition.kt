package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition

/**
 * Defines how display filters are applied.
 */
public abstract class DisplayFilterDefinition
/**
 * Because the constructor is private, only nested subclasses can extend this class.
 */
private constructor(internal val coreDisplayFilterDefinition: CoreDisplayFilterDefinition) {
    /**
     * Specifies the type of the display filter definition.
     */
    internal val objectType: DisplayFilterDefinitionType
        get() = DisplayFilterDefinitionType.Factory.convertToPublic(coreDisplayFilterDefinition.objectType)

    public object Factory : DisplayFilterDefinitionFactory()
}
