package com.sytenix.internal.jni;

/**
 * Receives the beaconsDiscovered callback from CoreBeaconScanner.
 */
public interface CoreBeaconsDiscoveredCallbackListener {
  void beaconsDiscovered(CoreArray beacons);
}
