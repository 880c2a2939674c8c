/*
 * The status arrives as a boolean isStarted, not as a status enum.
 */
package com.sytenix.internal.jni;

/**
 * Receives the statusChanged callback from CoreLocationDisplay.
 */
public interface CoreLocationDisplayStatusChangedCallbackListener {
  void statusChanged(boolean isStarted);
}
