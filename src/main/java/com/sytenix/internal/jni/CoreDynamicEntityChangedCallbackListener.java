package com.sytenix.internal.jni;

/**
 * Receives the dynamicEntityChanged callback from CoreDynamicEntity.
 */
public interface CoreDynamicEntityChangedCallbackListener {
  void dynamicEntityChanged(CoreDynamicEntityChangedInfo info);
}
