/*
 * Each call passes one CoreIPSInfoMessage to the single method.
 */
package com.sytenix.internal.jni;

/**
 * Receives the messageReceived callback from CoreIndoorsLocationDataSource.
 */
public interface CoreMessageReceivedCallbackListener {
  void messageReceived(CoreIPSInfoMessage message);
}
