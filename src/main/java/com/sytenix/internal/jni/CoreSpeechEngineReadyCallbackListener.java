/*
 * Single-method callback delivering its result as a CoreElementReference.
 */
package com.sytenix.internal.jni;

/**
 * Receives the speechEngineReady callback from CoreRouteTracker.
 */
public interface CoreSpeechEngineReadyCallbackListener {
  void speechEngineReady(CoreElementReference result);
}
