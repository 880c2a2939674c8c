/*
 * Each call delivers the direct, horizontal and vertical distances together, so a listener sees
 * all three from one measurement.
 */
package com.sytenix.internal.jni;

/**
 * Receives the measurementChanged callback from CoreLocationDistanceMeasurement.
 */
public interface CoreMeasurementChangedCallbackListener {
  void measurementChanged(CoreDistance coreDirectDistance, CoreDistance coreHorizontalDistance, CoreDistance coreVerticalDistance);
}
