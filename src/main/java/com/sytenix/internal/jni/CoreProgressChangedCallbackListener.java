/*
 * No-argument signal; the progress value itself is not passed.
 */
package com.sytenix.internal.jni;

/**
 * Receives the progressChanged callback from CoreJob.
 */
public interface CoreProgressChangedCallbackListener {
  void progressChanged();
}
