package com.sytenix.internal.jni;

/**
 * Receives the cancelRequest callback from CoreRequest.
 */
public interface CoreCancelRequestCallbackListener {
  void cancelRequest();
}
