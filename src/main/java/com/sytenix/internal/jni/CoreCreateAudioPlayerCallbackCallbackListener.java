package com.sytenix.internal.jni;

/**
 * Receives the createAudioPlayerCallback callback from CoreKMLTourController.
 */
public interface CoreCreateAudioPlayerCallbackCallbackListener {
  void createAudioPlayerCallback(String filePath);
}
