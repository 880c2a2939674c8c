/*
 * Each call gives the KML node and whether its balloon is now visible.
 */
package com.sytenix.internal.jni;

/**
 * Receives the onKMLNodeBalloonVisibilityChanged callback from CoreKMLDataset.
 */
public interface CoreOnKMLNodeBalloonVisibilityChangedCallbackListener {
  void onKMLNodeBalloonVisibilityChanged(CoreKMLNode node, boolean visible);
}
