package com.sytenix.internal.jni;

/**
 * Receives the enableSensorRequest callback from CoreIndoorsLocationDataSource.
 */
public interface CoreEnableSensorRequestCallbackListener {
  void enableSensorRequest(CoreSensorType sensorType);
}
