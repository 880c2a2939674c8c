/*
 * CoreLoadable and CoreRequestable both register it; each call hands over one CoreRequest.
 */
package com.sytenix.internal.jni;

/**
 * Receives the requestRequired callback from the wrappers that report this event.
 */
public interface CoreRequestRequiredCallbackListener {
  void requestRequired(CoreRequest request);
}
