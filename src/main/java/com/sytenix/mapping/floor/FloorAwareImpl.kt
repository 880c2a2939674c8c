/*
 * Mirrors a core object's floor definition as a public LayerFloorDefinition, caching the converted
 * wrapper and writing each assignment through to the core object.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreFloorAware

/**
 * An implementation of [FloorAware] that wraps a [CoreFloorAware].
 */
internal class FloorAwareImpl(
    internal val coreFloorAware: CoreFloorAware
) : FloorAware {

    private var _floorDefinition: LayerFloorDefinition? = null
    override var floorDefinition: LayerFloorDefinition?
        get() {
            // Only a non-null cache skips conversion, so while it is null each read converts the
            // core value again.
            if (_floorDefinition != null) {
                return _floorDefinition
            }

            _floorDefinition = LayerFloorDefinition.Factory.convertToPublic(coreFloorAware.floorDefinition)
            return _floorDefinition
        }
        set(value) {
            _floorDefinition = value
            // Assigning null also clears the core object's definition.
            coreFloorAware.floorDefinition = value?.coreLayerFloorDefinition
        }
}
