package com.sytenix.internal.jni;

/**
 * Receives the dynamicEntityPurged callback from CoreDynamicEntityDataSource.
 */
public interface CoreDynamicEntityPurgedCallbackListener {
  void dynamicEntityPurged(CoreDynamicEntityInfo info);
}
