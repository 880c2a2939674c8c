/*
 * Delivers the tour's new state as one CoreKMLTourStatus argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the tourStatusChangedCallback callback from CoreKMLTour.
 */
public interface CoreTourStatusChangedCallbackCallbackListener {
  void tourStatusChangedCallback(CoreKMLTourStatus status);
}
