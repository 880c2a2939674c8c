package com.sytenix.internal.jni;

/**
 * Receives the attributionChanged callback from CoreGeoView.
 */
public interface CoreAttributionChangedCallbackListener {
  void attributionChanged();
}
