/*
 * Same shape as the data source's location listener, but on CoreLocationDisplay.
 */
package com.sytenix.internal.jni;

/**
 * Receives the locationChanged callback from CoreLocationDisplay.
 */
public interface CoreLocationDisplayLocationChangedCallbackListener {
  void locationChanged(CoreLocation location);
}
