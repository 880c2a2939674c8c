package com.sytenix.internal.jni;

/**
 * Receives the connectionRequested callback from CoreDynamicEntityDataSource.
 */
public interface CoreConnectionRequestedCallbackListener {
  void connectionRequested();
}
