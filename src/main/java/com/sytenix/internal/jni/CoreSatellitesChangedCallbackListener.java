/*
 * Single-method callback handing all satellite infos over as one CoreArray.
 */
package com.sytenix.internal.jni;

/**
 * Receives the satellitesChanged callback from CoreNMEALocationDataSource.
 */
public interface CoreSatellitesChangedCallbackListener {
  void satellitesChanged(CoreArray coreNmeaSatelliteInfos);
}
