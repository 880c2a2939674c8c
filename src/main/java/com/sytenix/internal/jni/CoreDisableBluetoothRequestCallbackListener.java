package com.sytenix.internal.jni;

/**
 * Receives the disableBluetoothRequest callback from CoreBeaconScanner.
 */
public interface CoreDisableBluetoothRequestCallbackListener {
  void disableBluetoothRequest();
}
