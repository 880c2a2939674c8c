/*
 * No-argument request callback returning void, like the total memory request.
 */
package com.sytenix.internal.jni;

/**
 * Receives the usedMemoryRequestCallback callback from CoreSceneView.
 */
public interface CoreUsedMemoryRequestCallbackCallbackListener {
  void usedMemoryRequestCallback();
}
