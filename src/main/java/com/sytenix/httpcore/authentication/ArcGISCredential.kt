package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

/**
 * Represents the information required to authenticate with an ArcGIS REST service.
 * [ArcGISCredential] is an immutable object that can be shared among [ArcGISHttpClient]s
 * through the [ArcGISCredentialStore].
 *
 * There are several subtypes of credentials, each represented by its own subtype:
 *  - [TokenCredential] for specifying a token for a specific portal user.
 *  - [OAuthUserCredential] for performing OAuth with non-interactive authentication flows
 *   to authenticate to a specific portal, and to get a token for a user and portal.
 *  - [OAuthApplicationCredential] for performing OAuth with non-interactive authentication
 *   flows to authenticate to a specific portal, and to get a token associated with an app,
 *   (rather than a specific user as in [OAuthUserCredential]).
 *  - [PregeneratedTokenCredential] is used internally to share credentials that are
 *   acquired during a proceeding request.
 *  - [IapCredential] for using an IAP (return) token to authenticate to a specific IAP-secured endpoint.
 */
public sealed class ArcGISCredential(
  internal val coreArcGISCredential: CoreArcGISCredential
) : JsonSerializable by JsonSerializableImpl(coreArcGISCredential) {

  /**
   * Gets the referer used to generate the token, if any.
   *
   * Token-based authentication methods allow referer checking for access restrictions
   * on web sites that are accessed from a browser. These methods include [TokenCredential] and
   * [OAuthUserCredential]. A token generated from one of these methods can be used to access
   * data that can be restricted by referer.
   */
  public val referer: String
      get() {
          return this.coreArcGISCredential.referer
      }

  /**
   * Gets the server context for this credential.
   *
   * For a credential created with a token, it is also possible to explicitly specify the server context.
   * For example, a token generated from https://data.example/arcgis will also authenticate
   * any ArcGIS REST resources under the "arcgis" context. Thus you can provide this path for the
   * [serverContext] as a reasonable hint for when the [ArcGISHttpClient] will apply this credential
   * to a request. Possible behavior is to apply this credential when
   * http.startsWith("https://data.example/arcgis")
   */
  public val serverContext: String
      get() {
          return this.coreArcGISCredential.serverContext
      }

  /**
   * Gets the username that this credential specifies.
   *
   * Token-based authentication methods specify credentials that correspond to an ArcGIS identity.
   * This method includes [TokenCredential], [OAuthUserCredential].
   */
  public val username: String
      get() {
          return this.coreArcGISCredential.username
      }

  /**
   * A Unknown JSON data, such as newer protocol data not yet supported by this API.
   */
  @Deprecated(
      message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
      replaceWith = ReplaceWith("JsonSerializable.toJson()")
  )
  internal val unknownJson: Map<String, Any?>
      get() {
          // Converted once on first read and cached, so later reads return the same map and do not
          // see later changes in the core object.
          _unknownJson?.let { return it }
          val unknownJSON = this.coreArcGISCredential.unknownJSON

          val unknownJsonImpl =
              unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
          _unknownJson = unknownJsonImpl
          return _unknownJson!!
      }

  private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

  /**
   * A Unsupported JSON data, such as newer protocol data not yet supported by this API.
   */
  @Deprecated(
      message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
      replaceWith = ReplaceWith("JsonSerializable.toJson()")
  )
  internal val unsupportedJson: Map<String, Any?>
      get() {
          // Cached after the first read in the same way as unknownJson.
          _unsupportedJson?.let { return it }
          val unsupportedJSON = this.coreArcGISCredential.unsupportedJSON

          val unsupportedJsonImpl =
              unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
          _unsupportedJson = unsupportedJsonImpl
          return _unsupportedJson!!
      }

  private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

  internal val objectType: com.sytenix.httpcore.authentication.ArcGISCredentialType
      get() {
          // Throws IllegalArgumentException if the core type has no public counterpart in
          // ArcGISCredentialType.Factory.
          return ArcGISCredentialType.Factory.convertToPublic(this.coreArcGISCredential.objectType)
      }

  /**
   * Equality comes from the wrapped core credential, so two separate wrappers around equal core
   * objects compare equal.
   */
  override fun equals(other: Any?): Boolean {
      return if (other == null || other !is ArcGISCredential)
        false
      else
        (this.coreArcGISCredential == other.coreArcGISCredential);
  }

  /**
   * Every failure, including a null task or a null token info caught by the `!!` checks, is
   * returned as Result.failure. Cancellation is rethrown instead.
   */
  internal suspend fun getArcGISTokenInfo(): Result<ArcGISTokenInfo> {
      val tokenInfoResult = try {
          val coreTaskWrapper =
              CoreTaskWrapper.Factory.convertToPublic(
                  this@ArcGISCredential.coreArcGISCredential.arcGISTokenInfoAsync
              )!!

          val result = coreTaskWrapper.await {
              // `!!` turns a null token info into an exception, which the catch below returns as a
              // failure.
              ArcGISTokenInfo.Factory.convertToPublic(it.valueAsArcGISTokenInfo)!!
          }
          Result.success(result)
      } catch (e: Throwable) {
          Result.failure(e)
      }
      // cancellation is propagated instead of being returned as a failure
      tokenInfoResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
      return tokenInfoResult
  }

  /**
   * Uses the core hash narrowed with toInt, matching equals, which also compares the core objects.
   */
  override fun hashCode(): Int {
      return (this.coreArcGISCredential.hash()).toInt()
  }

  internal val isTokenInHeaderSupported: Boolean
      get() {
          return this.coreArcGISCredential.isTokenInHeaderSupported
      }

  internal val isValid: Boolean
      get() {
          return this.coreArcGISCredential.isValid
      }

  public companion object {
      /**
       * Returns a new [ArcGISCredential] object from [json] if the format is valid,
       * or null if the JSON is unsupported or the [json] is not a well-formed JSON value.
       */
      public fun fromJsonOrNull(json: String): ArcGISCredential? {
          // A parse error, a failed conversion, and a core type the factory maps to null all give
          // null here.
          return runCatching { Factory.convertToPublic(CoreArcGISCredential.fromJSON(json)) }
            .getOrNull()
      }
  }

  /**
   * Chooses the concrete subtype from the core object's type.
   */
  internal object Factory : ArcGISCredentialFactory()
}
