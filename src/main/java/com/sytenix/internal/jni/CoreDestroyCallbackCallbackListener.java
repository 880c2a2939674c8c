package com.sytenix.internal.jni;

/**
 * Receives the destroyCallback callback from CoreKMLAudioPlayer.
 */
public interface CoreDestroyCallbackCallbackListener {
  void destroyCallback();
}
