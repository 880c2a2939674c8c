/*
 * Each call names the layer together with the view state being reported for it.
 */
package com.sytenix.internal.jni;

/**
 * Receives the layerViewStateChanged callback from CoreGeoView.
 */
public interface CoreLayerViewStateChangedCallbackListener {
  void layerViewStateChanged(CoreLayer layer, CoreLayerViewState layerViewState);
}
