package com.sytenix.internal.jni;

/**
 * Receives the statusChanged callback from CoreBeaconScanner.
 */
public interface CoreBeaconScannerStatusChangedCallbackListener {
  void statusChanged(CoreBeaconScannerStatus beaconScannerStatus);
}
