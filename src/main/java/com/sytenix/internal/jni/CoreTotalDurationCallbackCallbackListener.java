/*
 * No-argument callback; the total duration itself is not passed along.
 */
package com.sytenix.internal.jni;

/**
 * Receives the totalDurationCallback callback from CoreKMLAudioPlayer.
 */
public interface CoreTotalDurationCallbackCallbackListener {
  void totalDurationCallback();
}
