/*
 * No-argument functional interface; it only signals the data source's event.
 */
package com.sytenix.internal.jni;

/**
 * Receives the loadRequested callback from CoreDynamicEntityDataSource.
 */
public interface CoreLoadRequestedCallbackListener {
  void loadRequested();
}
