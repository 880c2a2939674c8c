package com.sytenix.internal.jni;

/**
 * Receives the disconnect callback from CoreWebSocketConnection.
 */
public interface CoreDisconnectCallbackListener {
  void disconnect();
}
