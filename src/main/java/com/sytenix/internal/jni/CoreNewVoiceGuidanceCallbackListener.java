/*
 * Each call passes one CoreVoiceGuidance object to the listener.
 */
package com.sytenix.internal.jni;

/**
 * Receives the newVoiceGuidance callback from CoreRouteTracker.
 */
public interface CoreNewVoiceGuidanceCallbackListener {
  void newVoiceGuidance(CoreVoiceGuidance coreVoiceGuidance);
}
