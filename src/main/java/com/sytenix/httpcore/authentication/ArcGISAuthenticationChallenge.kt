package com.sytenix.httpcore.authentication

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreArcGISAuthenticationChallenge
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An authentication challenge presented by the server.
 */
public class ArcGISAuthenticationChallenge internal constructor(
  internal val coreArcGISAuthenticationChallenge: CoreArcGISAuthenticationChallenge
) {

  /**
   * Holds the converted error. It stays uninitialized until [cause] is first read, so challenges
   * whose cause is never read skip the conversion.
   */
  private lateinit var _cause: Throwable

  /**
   * The error which caused the authentication challenge.
   */
  public val cause: Throwable
    get() {
      // Converted once on first access and cached afterwards.
      if (::_cause.isInitialized) {
        return _cause
      }
      _cause = coreArcGISAuthenticationChallenge.error.convertToPublic()
      return _cause
    }

  /**
   * The number of times previous credentials have failed in a row.
   */
  public val previousFailureCount: Int
    get() = coreArcGISAuthenticationChallenge.previousFailureCount.toInt()

  /**
   * The request URL that resulted in the authentication challenge.
   */
  public val requestUrl: String
    get() = coreArcGISAuthenticationChallenge.requestURL

  /**
   * The type of the authentication challenge issued by the server.
   */
  public val type: ArcGISAuthenticationChallengeType
    get() = ArcGISAuthenticationChallengeType.Factory.convertToPublic(coreArcGISAuthenticationChallenge.type)

  /**
   * Returns true if the two given [ArcGISAuthenticationChallenge]s are matching.
   */
  internal fun isMatch(other: ArcGISAuthenticationChallenge) =
    coreArcGISAuthenticationChallenge.isMatch(other.coreArcGISAuthenticationChallenge)

  /**
   * Cancels the challenge.
   */
  internal fun cancel() {
    coreArcGISAuthenticationChallenge.cancel()
  }

  /**
   * Continues and fails the challenge.
   */
  internal fun continueAndFail() {
    coreArcGISAuthenticationChallenge.continueAndFail()
  }

  /**
   * Continues the challenge providing the given [credential].
   */
  internal fun continueWithCredential(credential: ArcGISCredential) {
    // Only the credential's core object is passed to the core; the wrapper itself is not.
    coreArcGISAuthenticationChallenge.continueWithCredential(credential.coreArcGISCredential)
  }

  /**
   * Continues the challenge providing the given [platformApiError], with
   * [isArcGISAuthenticationError] indicating whether or not it is an ArcGISAuthenticationError.
   */
  internal fun continueWithPlatformApiError(
    platformApiError: Any,
    isArcGISAuthenticationError: Boolean
  ) {
    // The error is forwarded as Any without conversion, and the flag tells the core how to
    // classify it.
    coreArcGISAuthenticationChallenge.continueWithPlatformAPIError(
      platformApiError,
      isArcGISAuthenticationError
    )
  }

  /**
   * The constructor is internal, so code outside this module gets instances only through this
   * factory or other internal code.
   */
  internal object Factory : WrappingFactory<
    CoreArcGISAuthenticationChallenge,
    ArcGISAuthenticationChallenge>(
    creator = ::ArcGISAuthenticationChallenge
  )
}
