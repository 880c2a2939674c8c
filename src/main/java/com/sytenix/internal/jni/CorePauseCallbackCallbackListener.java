/*
 * No-argument functional interface, the counterpart of CorePlayCallbackCallbackListener.
 */
package com.sytenix.internal.jni;

/**
 * Receives the pauseCallback callback from CoreKMLAudioPlayer.
 */
public interface CorePauseCallbackCallbackListener {
  void pauseCallback();
}
