/*
 * Each call passes the CoreOAuthUserLoginPrompt for one login.
 */
package com.sytenix.internal.jni;

/**
 * Receives the OAuthUserLogin callback from CoreAuthenticationManager.
 */
public interface CoreOAuthUserLoginCallbackListener {
  void OAuthUserLogin(CoreOAuthUserLoginPrompt prompt);
}
