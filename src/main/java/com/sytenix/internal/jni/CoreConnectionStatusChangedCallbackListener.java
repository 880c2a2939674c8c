package com.sytenix.internal.jni;

/**
 * Receives the connectionStatusChanged callback from CoreDynamicEntityDataSource.
 */
public interface CoreConnectionStatusChangedCallbackListener {
  void connectionStatusChanged(CoreConnectionStatus connectionStatus);
}
