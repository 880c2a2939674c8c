/*
 * No-argument callback; the new spatial reference itself is not passed.
 */
package com.sytenix.internal.jni;

/**
 * Receives the spatialReferenceChanged callback from CoreGeoView.
 */
public interface CoreSpatialReferenceChangedCallbackListener {
  void spatialReferenceChanged();
}
