package com.sytenix.internal.jni;

/**
 * Receives the ensureOnlineMapHasRequestHandler callback from CoreOfflineMapTask.
 */
public interface CoreEnsureOnlineMapHasRequestHandlerCallbackListener {
  void ensureOnlineMapHasRequestHandler();
}
