package com.sytenix.internal.jni;

/**
 * A wrapper of a native layer that can be filtered by floor.
 */
public interface CoreFloorAware {
  CoreLayerFloorDefinition getFloorDefinition();

  void setFloorDefinition(CoreLayerFloorDefinition floorDefinition);
}
