/*
 * Each call hands the listener one CoreArcGISAuthenticationChallenge to handle.
 */
package com.sytenix.internal.jni;

/**
 * Receives the issuedChallenge callback from CoreAuthenticationManager.
 */
public interface CoreIssuedChallengeCallbackListener {
  void issuedChallenge(CoreArcGISAuthenticationChallenge challenge);
}
