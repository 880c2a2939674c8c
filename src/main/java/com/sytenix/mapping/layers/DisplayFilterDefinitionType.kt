/*
 * Maps each core display filter definition enum value onto a public sealed type with one singleton
 * object per value, and each object keeps its core value in coreDisplayFilterDefinitionType for
 * passing back to the core. Factory.convertToPublic does the lookup in the other direction, from
 * core value to public object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinitionType

public sealed class DisplayFilterDefinitionType(internal val coreDisplayFilterDefinitionType: CoreDisplayFilterDefinitionType) {
    /* Unknown DisplayFilterDefinition type. */
    public object Unknown : DisplayFilterDefinitionType(CoreDisplayFilterDefinitionType.UNKNOWN)

    /* Manual DisplayFilterDefinition type. */
    public object ManualDisplayFilterDefinition : DisplayFilterDefinitionType(CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION)

    /* Scale DisplayFilterDefinition type. */
    public object ScaleDisplayFilterDefinition : DisplayFilterDefinitionType(CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION)

    public object Factory {
        /**
         * A core value that matches none of the three branches throws IllegalArgumentException
         * instead of mapping to Unknown, so a new core value needs both a new object and a branch
         * here.
         */
        public fun convertToPublic(coreDisplayFilterDefinitionType: CoreDisplayFilterDefinitionType): DisplayFilterDefinitionType =
            when (coreDisplayFilterDefinitionType) {
                CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION -> ManualDisplayFilterDefinition
                CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION -> ScaleDisplayFilterDefinition
                CoreDisplayFilterDefinitionType.UNKNOWN -> Unknown
                else ->
                    throw IllegalArgumentException("Could not convert internal CoreDisplayFilterDefinitionType enum value to public type.")
            }
    }
}
