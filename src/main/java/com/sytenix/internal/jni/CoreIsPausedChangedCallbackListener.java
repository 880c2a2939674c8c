/*
 * Carries no value, unlike the other is-changed listeners, which pass the new flag.
 */
package com.sytenix.internal.jni;

/**
 * Receives the isPausedChanged callback from CoreFileRequest.
 */
public interface CoreIsPausedChangedCallbackListener {
  void isPausedChanged();
}
