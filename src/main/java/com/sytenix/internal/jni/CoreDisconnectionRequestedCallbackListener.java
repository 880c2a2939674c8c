package com.sytenix.internal.jni;

/**
 * Receives the disconnectionRequested callback from CoreDynamicEntityDataSource.
 */
public interface CoreDisconnectionRequestedCallbackListener {
  void disconnectionRequested();
}
