package com.sytenix.internal.jni;

/**
 * Receives the drawStatusChanged callback from CoreGeoView.
 */
public interface CoreDrawStatusChangedCallbackListener {
  void drawStatusChanged(CoreDrawStatus drawStatus);
}
