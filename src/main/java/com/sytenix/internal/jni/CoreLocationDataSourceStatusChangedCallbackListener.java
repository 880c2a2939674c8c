/*
 * Each call passes the data source's CoreLocationDataSourceStatus as the newValue argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the statusChanged callback from CoreLocationDataSource.
 */
public interface CoreLocationDataSourceStatusChangedCallbackListener {
  void statusChanged(CoreLocationDataSourceStatus newValue);
}
