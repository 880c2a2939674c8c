/*
 * Functional interface taken by CoreLoadable.setLoadStatusChangedCallback; each call carries a
 * CoreLoadStatus.
 */
package com.sytenix.internal.jni;

/**
 * Receives the loadStatusChanged callback from the wrappers that report this event.
 */
public interface CoreLoadStatusChangedCallbackListener {
  void loadStatusChanged(CoreLoadStatus loadStatus);
}
