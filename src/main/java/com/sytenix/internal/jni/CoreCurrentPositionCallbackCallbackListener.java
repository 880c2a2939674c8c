package com.sytenix.internal.jni;

/**
 * Receives the currentPositionCallback callback from CoreKMLAudioPlayer.
 */
public interface CoreCurrentPositionCallbackCallbackListener {
  void currentPositionCallback();
}
