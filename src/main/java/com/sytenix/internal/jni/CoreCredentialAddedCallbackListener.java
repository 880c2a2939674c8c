package com.sytenix.internal.jni;

/**
 * Receives the credentialAdded callback from CoreArcGISCredentialStore.
 */
public interface CoreCredentialAddedCallbackListener {
  void credentialAdded(CoreArcGISCredential coreCredential, String keyString);
}
