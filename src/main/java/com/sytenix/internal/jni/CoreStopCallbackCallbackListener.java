/*
 * No-argument callback, the stop counterpart of CoreStartCallbackCallbackListener.
 */
package com.sytenix.internal.jni;

/**
 * Receives the stopCallback callback from CoreLocationDataSource.
 */
public interface CoreStopCallbackCallbackListener {
  void stopCallback();
}
