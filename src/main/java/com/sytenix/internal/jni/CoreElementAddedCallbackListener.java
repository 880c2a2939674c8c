package com.sytenix.internal.jni;

/**
 * Receives the elementAdded callback from CoreArrayObservable, CoreVector.
 */
public interface CoreElementAddedCallbackListener {
  void elementAdded(long index, CoreElement element);
}
