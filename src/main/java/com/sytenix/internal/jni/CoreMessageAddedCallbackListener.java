/*
 * Each call passes one CoreJobMessage that was added to the job.
 */
package com.sytenix.internal.jni;

/**
 * Receives the messageAdded callback from CoreJob.
 */
public interface CoreMessageAddedCallbackListener {
  void messageAdded(CoreJobMessage jobMessage);
}
