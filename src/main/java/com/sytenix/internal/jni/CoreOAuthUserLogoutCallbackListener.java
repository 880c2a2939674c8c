/*
 * Single-method callback that hands a listener a CoreOAuthUserLogoutPrompt.
 */
package com.sytenix.internal.jni;

public interface CoreOAuthUserLogoutCallbackListener {

	public void OAuthUserLogout(CoreOAuthUserLogoutPrompt oauthUserLogoutPrompt);

}
