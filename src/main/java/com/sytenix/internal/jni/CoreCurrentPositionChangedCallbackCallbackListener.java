package com.sytenix.internal.jni;

/**
 * Receives the currentPositionChangedCallback callback from CoreKMLTourController.
 */
public interface CoreCurrentPositionChangedCallbackCallbackListener {
  void currentPositionChangedCallback(double currentPosition);
}
