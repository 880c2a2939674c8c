package com.sytenix.internal.jni;

/**
 * Receives the headingChanged callback from CoreOrbitGeoElementCameraController, CoreOrbitLocationCameraController.
 */
public interface CoreCameraControllerHeadingChangedCallbackListener {
  void headingChanged();
}
