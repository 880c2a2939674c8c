package com.sytenix.internal.jni;

/**
 * Receives the elementRemoved callback from CoreArrayObservable, CoreVector.
 */
public interface CoreElementRemovedCallbackListener {
  void elementRemoved(long index, CoreElement element);
}
