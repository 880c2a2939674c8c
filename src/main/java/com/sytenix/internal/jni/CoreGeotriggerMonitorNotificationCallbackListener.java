/*
 * Single-method interface, so a lambda can receive each CoreGeotriggerNotificationInfo.
 */
package com.sytenix.internal.jni;

/**
 * Receives the notification callback from CoreGeotriggerMonitor.
 */
public interface CoreGeotriggerMonitorNotificationCallbackListener {
  void notification(CoreGeotriggerNotificationInfo info);
}
