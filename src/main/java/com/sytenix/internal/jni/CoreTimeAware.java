/*
 * Getters and setters for time filtering on a layer wrapper: the full extent, the interval, a
 * settable offset, an enable flag, whether filtering is supported, and a listener for changes of
 * the full extent.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper of a native layer whose data can be filtered by time.
 */
public interface CoreTimeAware {
  CoreTimeExtent getFullTimeExtent();

  boolean getIsTimeFilteringEnabled();

  void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled);

  boolean getSupportsTimeFiltering();

  CoreTimeValue getTimeInterval();

  CoreTimeValue getTimeOffset();

  void setTimeOffset(CoreTimeValue timeOffset);

  void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener);
}
