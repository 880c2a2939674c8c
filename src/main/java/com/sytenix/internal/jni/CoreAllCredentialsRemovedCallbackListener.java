package com.sytenix.internal.jni;

/**
 * Receives the allCredentialsRemoved callback from CoreArcGISCredentialStore.
 */
public interface CoreAllCredentialsRemovedCallbackListener {
  void allCredentialsRemoved();
}
