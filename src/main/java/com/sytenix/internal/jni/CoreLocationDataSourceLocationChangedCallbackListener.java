/*
 * Each call passes the CoreLocation as the newValue argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the locationChanged callback from CoreLocationDataSource.
 */
public interface CoreLocationDataSourceLocationChangedCallbackListener {
  void locationChanged(CoreLocation newValue);
}
