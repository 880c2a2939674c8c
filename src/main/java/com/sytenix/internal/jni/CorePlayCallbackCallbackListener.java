/*
 * No-argument counterpart of the pause callback on CoreKMLAudioPlayer.
 */
package com.sytenix.internal.jni;

/**
 * Receives the playCallback callback from CoreKMLAudioPlayer.
 */
public interface CorePlayCallbackCallbackListener {
  void playCallback();
}
