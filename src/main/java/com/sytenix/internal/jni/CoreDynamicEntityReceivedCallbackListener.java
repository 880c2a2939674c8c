package com.sytenix.internal.jni;

/**
 * Receives the dynamicEntityReceived callback from CoreDynamicEntityDataSource.
 */
public interface CoreDynamicEntityReceivedCallbackListener {
  void dynamicEntityReceived(CoreDynamicEntityInfo info);
}
