/*
 * No-argument signal shared by both orbit camera controllers; the pitch value is not passed.
 */
package com.sytenix.internal.jni;

/**
 * Receives the pitchChanged callback from CoreOrbitGeoElementCameraController, CoreOrbitLocationCameraController.
 */
public interface CorePitchChangedCallbackListener {
  void pitchChanged();
}
