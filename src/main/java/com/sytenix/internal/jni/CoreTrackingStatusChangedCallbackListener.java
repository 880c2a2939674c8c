/*
 * Delivers the new tracking state as a single CoreTrackingStatus object.
 */
package com.sytenix.internal.jni;

/**
 * Receives the trackingStatusChanged callback from CoreRouteTracker.
 */
public interface CoreTrackingStatusChangedCallbackListener {
  void trackingStatusChanged(CoreTrackingStatus coreTrackingStatus);
}
