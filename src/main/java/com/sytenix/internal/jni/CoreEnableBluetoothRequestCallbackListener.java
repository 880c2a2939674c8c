package com.sytenix.internal.jni;

/**
 * Receives the enableBluetoothRequest callback from CoreBeaconScanner.
 */
public interface CoreEnableBluetoothRequestCallbackListener {
  void enableBluetoothRequest();
}
