/*
 * No-argument callback; the new viewpoint is not passed with it.
 */
package com.sytenix.internal.jni;

/**
 * Receives the viewpointChanged callback from CoreGeoView.
 */
public interface CoreViewpointChangedCallbackListener {
  void viewpointChanged();
}
