package com.sytenix.internal.jni;

/**
 * Receives the distanceChanged callback from CoreOrbitGeoElementCameraController, CoreOrbitLocationCameraController.
 */
public interface CoreDistanceChangedCallbackListener {
  void distanceChanged();
}
