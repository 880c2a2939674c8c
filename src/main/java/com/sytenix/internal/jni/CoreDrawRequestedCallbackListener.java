package com.sytenix.internal.jni;

/**
 * Receives the drawRequested callback from CoreGeoView.
 */
public interface CoreDrawRequestedCallbackListener {
  void drawRequested();
}
