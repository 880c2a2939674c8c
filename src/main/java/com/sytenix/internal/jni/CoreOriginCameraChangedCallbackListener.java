/*
 * No-argument signal; the origin camera itself is not passed.
 */
package com.sytenix.internal.jni;

/**
 * Receives the originCameraChanged callback from CoreTransformationMatrixCameraController.
 */
public interface CoreOriginCameraChangedCallbackListener {
  void originCameraChanged();
}
