package com.sytenix.internal.jni;

/**
 * Receives the completed callback from CoreTask.
 */
public interface CoreCompletedCallbackListener {
  void completed();
}
