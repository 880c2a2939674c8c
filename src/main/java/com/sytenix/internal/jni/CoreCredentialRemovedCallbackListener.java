package com.sytenix.internal.jni;

/**
 * Receives the credentialRemoved callback from CoreArcGISCredentialStore.
 */
public interface CoreCredentialRemovedCallbackListener {
  void credentialRemoved(CoreArcGISCredential coreCredential, String keyString);
}
