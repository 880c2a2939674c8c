package com.sytenix.internal.jni;

/**
 * Receives the cancel callback from CoreWebSocketConnection.
 */
public interface CoreCancelCallbackListener {
  void cancel();
}
