/*
 * No-argument callback; the new time extent itself is not passed.
 */
package com.sytenix.internal.jni;

/**
 * Receives the timeExtentChanged callback from CoreGeoView.
 */
public interface CoreTimeExtentChangedCallbackListener {
  void timeExtentChanged();
}
