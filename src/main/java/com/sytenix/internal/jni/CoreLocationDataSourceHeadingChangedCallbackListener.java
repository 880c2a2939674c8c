/*
 * The heading arrives as a double with each call.
 */
package com.sytenix.internal.jni;

/**
 * Receives the headingChanged callback from CoreLocationDataSource.
 */
public interface CoreLocationDataSourceHeadingChangedCallbackListener {
  void headingChanged(double heading);
}
