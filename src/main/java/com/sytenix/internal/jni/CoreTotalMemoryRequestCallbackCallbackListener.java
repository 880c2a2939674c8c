/*
 * No-argument request callback returning void, so it hands back no value.
 */
package com.sytenix.internal.jni;

/**
 * Receives the totalMemoryRequestCallback callback from CoreSceneView.
 */
public interface CoreTotalMemoryRequestCallbackCallbackListener {
  void totalMemoryRequestCallback();
}
