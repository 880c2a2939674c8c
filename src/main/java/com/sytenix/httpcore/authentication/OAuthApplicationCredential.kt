package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreOAuthApplicationCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * A credential that is authenticated with OAuth application credentials.
 */
public class OAuthApplicationCredential internal constructor(
  internal val coreOAuthApplicationCredential: CoreOAuthApplicationCredential,
  addToCache: Boolean
) : ArcGISCredential(coreOAuthApplicationCredential) {

  init {
    if (addToCache) {
      // Registers this wrapper with the caching factory against its core object.
      Factory.cache(coreOAuthApplicationCredential, this)
    }
  }

  /**
   * The OAuth client identifier.
   */
  public val clientId: String
    get() = coreOAuthApplicationCredential.clientId

  /**
   * The URL of the portal being accessed.
   */
  public val portalUrl: String
    get() = coreOAuthApplicationCredential.portalURL

  /**
   * The token expiration interval, or null if it is not positive.
   */
  public val tokenExpirationInterval: Int?
    get() = coreOAuthApplicationCredential.tokenExpirationInterval
      .takeIf { it > 0 }

  /**
   * Fetches and returns the application token.
   */
  public suspend fun getTokenInfo(): Result<OAuthApplicationTokenInfo> =
    try {
      // A null task or a null converted value fails the !! assertion, and that exception becomes
      // Result.failure below.
      val tokenInfo =
        CoreTaskWrapper.Factory.convertToPublic(coreOAuthApplicationCredential.tokenInfoAsync)!!.await { coreElement ->
          OAuthApplicationTokenInfo.Factory.convertToPublic(coreElement.valueAsOAuthApplicationTokenInfo)!!
        }
      Result.success(tokenInfo)
    } catch (e: CancellationException) {
      // Cancellation is rethrown rather than wrapped so the calling coroutine still cancels; on
      // the JVM the coroutine CancellationException is this type.
      throw e
    } catch (e: Throwable) {
      Result.failure(e)
    }

  public companion object {

    /** Creates an OAuth application credential object.
     *
     * @param portalUrl the URL of the portal to be accessed
     * @param clientId the client identifier for the application.
     * @param clientSecret the client secret for the application.
     * @param tokenExpirationInterval the token expiration interval. Null or negative values are passed on as 0.
     */
    public suspend fun create(
      portalUrl: String,
      clientId: String,
      clientSecret: String,
      tokenExpirationInterval: Int? = null
    ): Result<OAuthApplicationCredential> =
      try {
        // The interval is clamped before the call: null or -5 becomes 0, 3600 stays 3600. The
        // tokenExpirationInterval getter then reports 0 as null.
        val credential =
          CoreTaskWrapper.Factory.convertToPublic(
            CoreOAuthApplicationCredential.createAsync(
              portalUrl,
              clientId,
              clientSecret,
              tokenExpirationInterval?.coerceAtLeast(0) ?: 0
            )
          )!!.await { coreElement ->
            Factory.convertToPublic(coreElement.valueAsOAuthApplicationCredential)!!
          }
        Result.success(credential)
      } catch (e: CancellationException) {
        // Rethrown so cancelling the caller is not reported as a failed Result.
        throw e
      } catch (e: Throwable) {
        Result.failure(e)
      }
  }

  internal object Factory
    : WrapperCachingFactory<CoreOAuthApplicationCredential, OAuthApplicationCredential>(
    ::OAuthApplicationCredential
  )
}
