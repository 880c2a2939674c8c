package com.sytenix.httpcore.authentication

/**
 * Possible responses to an [ArcGISAuthenticationChallenge].
 */
public sealed class ArcGISAuthenticationChallengeResponse {
  /**
   * Continues authentication by providing the desired [credential].
   */
  public data class ContinueWithCredential(val credential: ArcGISCredential) : ArcGISAuthenticationChallengeResponse()

  /**
   * Cancels the challenge.
   */
  public object Cancel : ArcGISAuthenticationChallengeResponse()

  /**
   * Continues and fails the challenge.
   */
  public object ContinueAndFail : ArcGISAuthenticationChallengeResponse()

  /**
   * Continues and fails the challenge with an error.
   */
  public data class ContinueAndFailWithError(val error: Throwable) : ArcGISAuthenticationChallengeResponse()
}
