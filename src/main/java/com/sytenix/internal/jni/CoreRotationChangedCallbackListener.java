/*
 * Passes no value; MapView's listener reads the rotation back from coreMapView.
 */
package com.sytenix.internal.jni;

/**
 * Receives the rotationChanged callback from CoreMapView.
 */
public interface CoreRotationChangedCallbackListener {
  void rotationChanged();
}
