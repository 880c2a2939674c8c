package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A pre-generated credential to access the secured resources.
 */
public class PregeneratedTokenCredential(
  internal val corePregeneratedTokenCredential: CorePregeneratedTokenCredential,
  addToCache: Boolean
) : ArcGISCredential(corePregeneratedTokenCredential) {

  init {
    if (addToCache) {
      // Caches this wrapper under its core credential; the public constructor always asks for
      // this.
      Factory.cache(corePregeneratedTokenCredential, this)
    }
  }

  /**
   * Creates a new [PregeneratedTokenCredential] to access the secured resources.
   *
   * @param url The secured resource URL or feature service URL.
   * @param tokenInfo An instance of [TokenInfo].
   * @param referer The HTTP Referer header field.
   */
  public constructor(
    url: String,
    tokenInfo: TokenInfo,
    referer: String = ""
  ) : this(
    CorePregeneratedTokenCredential(url, tokenInfo.coreTokenInfo, referer),
    addToCache = true
  ) {
    // Keeps the caller's TokenInfo, so the getter skips converting from the core credential.
    _tokenInfo = tokenInfo
  }

  private lateinit var _tokenInfo: TokenInfo

  /**
   * The credential's [TokenInfo] containing token and expiration details.
   */
  public val tokenInfo: TokenInfo
    get() {
      if (!::_tokenInfo.isInitialized) {
        // Reached only when built from a core credential, since the public constructor sets the
        // field; a null conversion throws.
        _tokenInfo = TokenInfo.Factory.convertToPublic(corePregeneratedTokenCredential.tokenInfo)!!
      }
      return _tokenInfo
    }

  internal object Factory :
    WrapperCachingFactory<CorePregeneratedTokenCredential, PregeneratedTokenCredential>(
      creator = ::PregeneratedTokenCredential
    )
}
