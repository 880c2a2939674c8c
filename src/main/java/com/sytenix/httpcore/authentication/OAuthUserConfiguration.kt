package com.sytenix.httpcore.authentication

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOAuthUserConfiguration
import com.sytenix.internal.jni.CoreUserInterfaceStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.Locale

/**
 * Provides information to handle OAuth redirects and OAuth user token refresh.
 *
 * *Web Map* and *Web Scene* items contain within their item JSON a serialized representation of this class for re-use in the web browser and other client
 * viewers using the JavaScript API.
 *
 * [portalUrl], [clientId], and [redirectUrl] parameters must be provided in order to use the OAuth
 * resource for web resources.
 *
 * A given request will attempt to find a match based on this object's [canBeUsedForUrl]
 * method with the URL of the request.
 *
 * @param portalUrl : Used to create the Portal with which to authenticate against
 * @param clientId : The app's client ID
 * @param redirectUrl : The app's redirect URI
 * @param culture : Used to supply a culture specific language to the OAuth web page
 * @param refreshTokenExpirationInterval : The expiration time for the refresh token. The default is recommended.
 * @param refreshTokenExchangeInterval : The interval between a refresh token being obtained and an attempt to exchange
 * the refresh token for a new one. This can be used in the case of time managed tokens to minimize repeat OAuth
 * challenges. Many cases may not want to use this setting.
 * @param federatedTokenExpirationInterval : The expiration time for a federated token.
 * @param showCancelButton : Indicates whether the cancel button is shown in Web Browser based environments.
 * @param userInterfaceStyle : The user interface style. The default is to use the user device's setting for
 * light or dark mode
 * @param preferPrivateWebBrowserSession : Whether to prefer a private web browser session.
 */

public class OAuthUserConfiguration internal constructor(
    internal val coreOAuthUserConfiguration: CoreOAuthUserConfiguration
) : JsonSerializable by JsonSerializableImpl(coreOAuthUserConfiguration) {

    /**
     * A null federated interval is stored as 0, the same value its getter maps back to null. Both
     * refresh intervals are stored as their minutes values, which the getters decode.
     */
    public constructor(
        portalUrl: String,
        clientId: String,
        redirectUrl: String,
        culture: Locale = Locale.getDefault(),
        refreshTokenExpirationInterval: RefreshTokenExpirationInterval = RefreshTokenExpirationInterval.Default,
        refreshTokenExchangeInterval: RefreshTokenExchangeInterval = RefreshTokenExchangeInterval.Never,
        federatedTokenExpirationInterval: Int? = null,
        showCancelButton: Boolean = true,
        userInterfaceStyle: UserInterfaceStyle = UserInterfaceStyle.Unspecified,
        preferPrivateWebBrowserSession: Boolean = false
    ) : this(CoreOAuthUserConfiguration(
        portalUrl,
        clientId,
        redirectUrl,
        culture.determineCultureWithNewIso(),
        refreshTokenExpirationInterval.minutes,
        refreshTokenExchangeInterval.minutes,
        federatedTokenExpirationInterval ?: 0,
        showCancelButton,
        userInterfaceStyle.coreUserInterfaceStyle,
        preferPrivateWebBrowserSession
    ))

    /**
     * The client ID being used in the OAuth exchange.
     */
    public val clientId: String get() = coreOAuthUserConfiguration.clientId

    /**
     * The portal URL being authenticated against.
     */
    public val portalUrl: String get() = coreOAuthUserConfiguration.portalURL

    /**
     * Whether to prefer a private web browser session.
     *
     * Private web browser sessions use cookies that are restricted and only are used in the
     * specific session.
     */
    public val preferPrivateWebBrowserSession: Boolean get() = coreOAuthUserConfiguration.preferPrivateWebBrowserSession

    /**
     * The redirect URL used for handling OAuth redirects.
     */
    public val redirectUrl: String get() = coreOAuthUserConfiguration.redirectURL

    /**
     * Indicates whether the "Cancel" button will be shown on a web browser that is handing sign-in.
     */
    public val showCancelButton: Boolean get() = coreOAuthUserConfiguration.showCancelButton

    /**
     * The user interface style.
     */
    public val userInterfaceStyle: UserInterfaceStyle get() = UserInterfaceStyle.Factory.convertToPublic(coreOAuthUserConfiguration.userInterfaceStyle)

    /**
     * @suppress
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Converted on first read and cached in _unknownJson; later reads return that same map rather
     * than converting again.
     */
    internal val unknownJson: Map<String, Any?> get() = _unknownJson ?: coreOAuthUserConfiguration.unknownJSON.convertToPublic<String, Any?>(
        JsonNullElementConverter()).also { _unknownJson = it }

    /**
     * @suppress
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Cached in _unsupportedJson on first read, in the same way as unknownJson.
     */
    internal val unsupportedJson: Map<String, Any?> get() = _unsupportedJson ?: coreOAuthUserConfiguration.unsupportedJSON.convertToPublic<String, Any?>(
        JsonNullElementConverter()).also { _unsupportedJson = it }

    private var _unknownJson:MutableDictionaryImpl<String, Any?>? = null
    private var _unsupportedJson:MutableDictionaryImpl<String, Any?>? = null

    /**
     * The culture being used.
     */
    public val culture: Locale get() {
       // The stored culture is parsed as a language and a country joined by a hyphen, so "en-US"
       // becomes Locale("en", "US").
       val cultureString = coreOAuthUserConfiguration.culture
       val codeStrings = cultureString.split("-")
       return Locale(codeStrings[0], codeStrings.getOrElse(1) { "" })
    }

    /**
     * Determines if this OAuth object configuration is acceptable for use with the url. Returns
     * `true` if portal matches and redirect URL and client ID have values. Match
     * against the portal considers `http://` and `https://` as being
     * the same.
     */
    public fun canBeUsedForUrl(url: String): Boolean = coreOAuthUserConfiguration.canBeUsedForURL(url)

    /**
     * The length of time the refresh token is valid for. A value of `default` will be used if
     * not provided. A stored value of -1 means `maximum`.
     */
    public val refreshTokenExpirationInterval: RefreshTokenExpirationInterval get() {
        // The core stores sentinels here: -1 reads back as Maximum and 0 as Default; any other
        // value, such as 90, becomes Minutes(90).
        return when(coreOAuthUserConfiguration.refreshTokenExpirationInterval) {
            -1 -> {
                RefreshTokenExpirationInterval.Maximum
            }
            0 -> {
                RefreshTokenExpirationInterval.Default
            }
            else -> {
                RefreshTokenExpirationInterval.Minutes(coreOAuthUserConfiguration.refreshTokenExpirationInterval)
            }
        }
    }

    /**
     * The length of time to use the refresh token before exchanging it to re-authenticate. A value of
     * `never` will be used if not provided.
     */
    public val refreshTokenExchangeInterval: RefreshTokenExchangeInterval get() {
        // A stored 0 reads back as Never; any other value, such as 60, becomes Minutes(60).
        return if (coreOAuthUserConfiguration.refreshTokenExchangeInterval == 0) {
            RefreshTokenExchangeInterval.Never
        } else {
            RefreshTokenExchangeInterval.Minutes(coreOAuthUserConfiguration.refreshTokenExchangeInterval)
                }
    }

    /**
     * The amount of time in minutes to use the federated token for, or `null` if none is set.
     */
    public val federatedTokenExpirationInterval: Int? get() =
        if(coreOAuthUserConfiguration.federatedTokenExpirationInterval == 0)
            /**
             * Zero means unset, so null and an explicit 0 passed to the constructor both read back
             * as null.
             */
            null
        else coreOAuthUserConfiguration.federatedTokenExpirationInterval

    /**
     * A concrete class hierarchy representing the user interface style.
     */
    public sealed class UserInterfaceStyle(internal val coreUserInterfaceStyle: CoreUserInterfaceStyle){

        /**
         * Unspecified user interface style. This will use the device's default light/dark mode setting.
         */
        public object Unspecified : UserInterfaceStyle(CoreUserInterfaceStyle.UNSPECIFIED)

        /**
         * Light user interface style.
         */
        public object Light : UserInterfaceStyle(CoreUserInterfaceStyle.LIGHT)

        /**
         * Dark user interface style.
         */
        public object Dark : UserInterfaceStyle(CoreUserInterfaceStyle.DARK)

        internal object Factory {
            /**
             * Because this when is used as an expression, it must cover every core enum value, so
             * a new core style needs a branch here.
             */
            fun convertToPublic(coreUserInterfaceStyle: CoreUserInterfaceStyle): UserInterfaceStyle = when(coreUserInterfaceStyle){
                CoreUserInterfaceStyle.UNSPECIFIED -> Unspecified
                CoreUserInterfaceStyle.LIGHT -> Light
                CoreUserInterfaceStyle.DARK -> Dark
            }
        }
    }
    /**
     * Equality is delegated to the wrapped core configuration, and hashCode below uses the same
     * core object.
     */
    override fun equals(other: Any?):Boolean {
        if(other !is OAuthUserConfiguration) return false
        return coreOAuthUserConfiguration.equals(other.coreOAuthUserConfiguration)
    }

    override fun hashCode():Int {
        // The core hash is narrowed with toInt to fit the Int that hashCode returns.
        return coreOAuthUserConfiguration.hash().toInt()
    }

    /**
     * runCatching catches any exception from parsing or wrapping, so malformed JSON yields null
     * instead of throwing.
     */
    public companion object {
        /**
         * Creates an OAuthUserConfiguration from a JsonSerializable string. If there was a failure, it will return
         * `null`.
         */
        public fun fromJsonOrNull(json: String): OAuthUserConfiguration? =
            runCatching { Factory.convertToPublic(CoreOAuthUserConfiguration.fromJSON(json)) }.getOrNull()
    }

    /**
     * Wraps core configurations through the internal constructor, and fromJsonOrNull uses it to
     * build the public object.
     */
    internal object Factory : WrappingFactory<CoreOAuthUserConfiguration, OAuthUserConfiguration>(::OAuthUserConfiguration)
}
