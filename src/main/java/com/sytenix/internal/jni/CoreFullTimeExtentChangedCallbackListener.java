package com.sytenix.internal.jni;

/**
 * Receives the fullTimeExtentChanged callback from the wrappers that report this event.
 */
public interface CoreFullTimeExtentChangedCallbackListener {
  void fullTimeExtentChanged();
}
