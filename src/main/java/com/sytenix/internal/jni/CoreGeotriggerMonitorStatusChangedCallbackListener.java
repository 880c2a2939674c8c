/*
 * Each call passes one CoreGeotriggerMonitorStatus, and the single method lets a lambda implement
 * it.
 */
package com.sytenix.internal.jni;

/**
 * Receives the statusChanged callback from CoreGeotriggerMonitor.
 */
public interface CoreGeotriggerMonitorStatusChangedCallbackListener {
  void statusChanged(CoreGeotriggerMonitorStatus geotriggerMonitorStatus);
}
