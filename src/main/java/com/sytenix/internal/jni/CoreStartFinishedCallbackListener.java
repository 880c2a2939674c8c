/*
 * Reports that a start finished through one CoreError parameter.
 */
package com.sytenix.internal.jni;

/**
 * Receives the startFinished callback from CoreIndoorsLocationDataSource.
 */
public interface CoreStartFinishedCallbackListener {
  void startFinished(CoreError error);
}
