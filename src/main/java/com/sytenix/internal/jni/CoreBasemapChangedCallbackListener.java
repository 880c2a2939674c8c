package com.sytenix.internal.jni;

/**
 * Receives the basemapChanged callback from CoreGeoModel.
 */
public interface CoreBasemapChangedCallbackListener {
  void basemapChanged(CoreBasemap basemap);
}
