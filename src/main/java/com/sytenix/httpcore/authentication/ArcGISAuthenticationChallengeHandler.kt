package com.sytenix.httpcore.authentication

/**
 * Handles authentication challenges from ArcGIS servers.
 */
public interface ArcGISAuthenticationChallengeHandler {
  /**
   * Suspends until a response is chosen, and that response decides how the challenge proceeds.
   */
  public suspend fun handleArcGISAuthenticationChallenge(challenge: ArcGISAuthenticationChallenge):
    ArcGISAuthenticationChallengeResponse
}
