package com.sytenix.internal.jni;

/**
 * Receives the errorChanged callback from CoreLocationDataSource.
 */
public interface CoreErrorChangedCallbackListener {
  void errorChanged(CoreError newValue);
}
