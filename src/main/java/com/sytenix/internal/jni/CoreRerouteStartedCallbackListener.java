/*
 * No-argument signal; the separate rerouteCompleted listener carries the status and error.
 */
package com.sytenix.internal.jni;

/**
 * Receives the rerouteStarted callback from CoreRouteTracker.
 */
public interface CoreRerouteStartedCallbackListener {
  void rerouteStarted();
}
