/*
 * The boolean tells whether the view is navigating at the moment of the call.
 */
package com.sytenix.internal.jni;

/**
 * Receives the navigationChanged callback from CoreGeoView.
 */
public interface CoreNavigationChangedCallbackListener {
  void navigationChanged(boolean isNavigating);
}
