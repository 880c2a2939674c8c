package com.sytenix.internal.jni;

/**
 * Receives the autoPanModeChanged callback from CoreLocationDisplay.
 */
public interface CoreAutoPanModeChangedCallbackListener {
  void autoPanModeChanged(CoreLocationDisplayAutoPanMode mode);
}
