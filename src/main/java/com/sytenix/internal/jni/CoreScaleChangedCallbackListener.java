/*
 * Passes no value; MapView's listener reads the scale back from coreMapView.
 */
package com.sytenix.internal.jni;

/**
 * Receives the scaleChanged callback from CoreMapView.
 */
public interface CoreScaleChangedCallbackListener {
  void scaleChanged();
}
