/*
 * No-argument signal, separate from the status listener, which carries a CoreJobStatus.
 */
package com.sytenix.internal.jni;

/**
 * Receives the jobDone callback from CoreJob.
 */
public interface CoreJobDoneCallbackListener {
  void jobDone();
}
