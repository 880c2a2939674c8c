package com.sytenix.internal.jni;

/**
 * Receives the dynamicEntityObservationReceived callback from CoreDynamicEntityDataSource.
 */
public interface CoreDynamicEntityObservationReceivedCallbackListener {
  void dynamicEntityObservationReceived(CoreDynamicEntityObservationInfo info);
}
