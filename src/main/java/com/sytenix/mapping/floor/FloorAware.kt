package com.sytenix.mapping.floor

/**
 * A layer whose content can be filtered by floor.
 */
public interface FloorAware {

    /**
     * The floor definition of this layer, or null if it is not floor aware.
     */
    public var floorDefinition: LayerFloorDefinition?
}
