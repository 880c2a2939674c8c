/*
 * A getter and setter for one long value; setRefreshInterval(60000) asks for a refresh every
 * minute.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper of a native layer that refreshes its data at an interval (milliseconds, 0 for none).
 */
public interface CoreRefreshable {
  long getRefreshInterval();

  void setRefreshInterval(long refreshInterval);
}
