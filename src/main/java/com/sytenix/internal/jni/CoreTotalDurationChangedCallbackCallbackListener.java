/*
 * Passes the new total duration as a double, unlike CoreTotalDurationCallbackCallbackListener.
 */
package com.sytenix.internal.jni;

/**
 * Receives the totalDurationChangedCallback callback from CoreKMLTourController.
 */
public interface CoreTotalDurationChangedCallbackCallbackListener {
  void totalDurationChangedCallback(double totalDuration);
}
