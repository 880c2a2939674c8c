package com.sytenix.internal.jni;

/**
 * Receives the dynamicEntityObservationPurged callback from CoreDynamicEntityDataSource.
 */
public interface CoreDynamicEntityObservationPurgedCallbackListener {
  void dynamicEntityObservationPurged(CoreDynamicEntityObservationInfo info);
}
