/*
 * Each call passes the CoreJobStatus, so a listener needs no extra query.
 */
package com.sytenix.internal.jni;

/**
 * Receives the statusChanged callback from CoreJob.
 */
public interface CoreJobStatusChangedCallbackListener {
  void statusChanged(CoreJobStatus status);
}
