/*
 * No-argument signal, unlike CoreKMLDataset's refresh listener, which passes the node and its
 * status.
 */
package com.sytenix.internal.jni;

/**
 * Receives the refreshStatusChangedCallback callback from CoreKMLNode.
 */
public interface CoreRefreshStatusChangedCallbackCallbackListener {
  void refreshStatusChangedCallback();
}
