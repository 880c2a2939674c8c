/*
 * Each call gives the node together with its CoreKMLRefreshStatus.
 */
package com.sytenix.internal.jni;

/**
 * Receives the onKMLNodeRefreshStatusChanged callback from CoreKMLDataset.
 */
public interface CoreOnKMLNodeRefreshStatusChangedCallbackListener {
  void onKMLNodeRefreshStatusChanged(CoreKMLNode node, CoreKMLRefreshStatus status);
}
