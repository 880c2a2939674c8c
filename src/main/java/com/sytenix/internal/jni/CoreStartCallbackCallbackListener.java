/*
 * No-argument callback with one method, so it can be a lambda.
 */
package com.sytenix.internal.jni;

/**
 * Receives the startCallback callback from CoreLocationDataSource.
 */
public interface CoreStartCallbackCallbackListener {
  void startCallback();
}
