package com.sytenix.internal.jni;

/**
 * Receives the credentialUpdated callback from CoreArcGISCredentialStore.
 */
public interface CoreCredentialUpdatedCallbackListener {
  void credentialUpdated(CoreArcGISCredential coreCredential, String keyString);
}
