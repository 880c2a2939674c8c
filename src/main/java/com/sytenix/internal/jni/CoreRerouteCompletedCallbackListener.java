/*
 * Each call passes the tracking status and a CoreError together.
 */
package com.sytenix.internal.jni;

/**
 * Receives the rerouteCompleted callback from CoreRouteTracker.
 */
public interface CoreRerouteCompletedCallbackListener {
  void rerouteCompleted(CoreTrackingStatus trackingStatus, CoreError error);
}
