package com.sytenix.internal.jni;

/**
 * Receives the disableSensorRequest callback from CoreIndoorsLocationDataSource.
 */
public interface CoreDisableSensorRequestCallbackListener {
  void disableSensorRequest(CoreSensorType sensorType);
}
