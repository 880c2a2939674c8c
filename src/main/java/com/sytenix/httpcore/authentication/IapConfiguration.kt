package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreIAPConfiguration
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

/**
 * Stores the necessary information for enabling interactions with a web server through
 * [Identity Aware Proxy (IAP)](https://cloud.google.com/iap/docs/concepts-overview) to
 * ensure secure and authorized access.
 *
 * Additional scopes can be found in your
 * [Google Cloud profile](https://developers.google.com/identity/oauth2/web/guides/get-google-api-clientid),
 * such as "https://mail.google.com/" for Gmail API and "https://www.googleapis.com/auth/drive" for Drive API.
 *
 */
public class IapConfiguration(internal val coreIapConfiguration: CoreIAPConfiguration) : JsonSerializable by JsonSerializableImpl(coreIapConfiguration) {

    /** The authorize URL. */
    public val authorizeUrl: String
        get() = coreIapConfiguration.authorizeURL

    /** The token URL. */
    public val tokenUrl: String
        get() = coreIapConfiguration.tokenURL

    /** The logout URL. */
    public val logoutUrl: String
        get() = coreIapConfiguration.logoutURL

    /** The client ID. */
    public val clientId: String
        get() = coreIapConfiguration.clientId

    /** The client secret. */
    public val clientSecret: String
        get() = coreIapConfiguration.clientSecret

    /** The redirect URL. */
    public val redirectUrl: String
        get() = coreIapConfiguration.redirectURL

    /** The IAP client ID. */
    public val iapClientId: String
        get() = coreIapConfiguration.iapClientId

    /** The IAP authorization prompt type. See [IapAuthorizationPromptType] for a list of possible device browser behaviors. */
    public val authorizationPromptType: IapAuthorizationPromptType
        get() = IapAuthorizationPromptType.Factory.convertToPublic(
        coreIapConfiguration.authorizationPromptType)

    /** The list of scopes. */
    public val scopes: List<String>
        get() = coreIapConfiguration.scopes.convertToPublic()

    /** A list of server names that use IAP. */
    public val hostsBehindProxy: List<String>
        get() = coreIapConfiguration.hostsBehindProxy.convertToPublic()

    /**
     * Cache for unknownJson: the first read converts the core dictionary and stores it, and later
     * reads return that same map without converting again. The cache is never cleared.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.", replaceWith = ReplaceWith("JsonSerializable.toJson()"))
    internal val unknownJson: Map<String, Any?>
    get() = _unknownJson ?: coreIapConfiguration.unknownJSON.convertToPublic<String, Any?>(
        JsonNullElementConverter())
        .also { _unknownJson = it }

    /**
     * Cache for unsupportedJson, filled on the first read the same way as the unknownJson cache.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.", replaceWith = ReplaceWith("JsonSerializable.toJson()"))
    internal val unsupportedJson: Map<String, Any?>
    get() = _unsupportedJson ?: coreIapConfiguration.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also {
        _unsupportedJson = it
    }

    /**
     * Returns a hash code value for this configuration. Two configurations which are considered
     * equal must have the same hash code.
     */
    override fun hashCode(): Int = coreIapConfiguration.hash().toInt()

    /**
     * Any other type, including null, is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is IapConfiguration) {
            // Compares the wrapped core objects, so equality is whatever the core type defines.
            // This matches hashCode, which also comes from the core object, and keeps equal
            // configurations hashing alike.
            coreIapConfiguration == other.coreIapConfiguration
        } else false
    }

    /**
     * Returns a bool indicating whether the IAP config can be used for given url
     * @param url web server url
     */
    public fun canBeUsedForUrl(url: String): Boolean = coreIapConfiguration.canBeUsedForURL(url)

    /**
     * In create, the Kotlin parameter order differs from the order CoreIAPConfiguration.create
     * takes. The core call puts clientSecret before redirectUrl and iapClientId before the two
     * arrays, so keep the positional arguments in core order when editing.
     */
    public companion object {
        /**
         * Creates and returns constructed instances of [IapConfiguration].
         *
         * @param authorizeUrl the authorize URL
         * @param tokenUrl the token URL
         * @param logoutUrl the logout URL
         * @param clientId the client ID
         * @param clientSecret the client secret. Defaults to an empty string
         * @param redirectUrl the redirect URL
         * @param scopes the list of scopes. A scope is the permission level you are requesting from the user.
         * Please visit the [Google Cloud Documentation](https://cloud.google.com/iam/docs/understanding-custom-roles#custom_roles_limitations)
         * for a list of limitations or constraints on scopes.
         * @param hostsBehindProxy the list of servers that use IAP
         * @param iapClientId the IAP client ID. Defaults to an empty string
         * @param authorizationPromptType the authorization prompt type. See [IapAuthorizationPromptType] for a list of
         * possible device browser behaviors. Defaults to [IapAuthorizationPromptType.Unspecified]
         */
        public fun create(
            authorizeUrl: String,
            tokenUrl: String,
            logoutUrl: String,
            clientId: String,
            redirectUrl: String,
            scopes: Iterable<String>,
            hostsBehindProxy: Iterable<String>,
            authorizationPromptType: IapAuthorizationPromptType = IapAuthorizationPromptType.Unspecified,
            clientSecret: String = "",
            iapClientId: String = ""
            ): IapConfiguration = Factory.convertToPublic(
            CoreIAPConfiguration.create(
                authorizeUrl,
                tokenUrl,
                logoutUrl,
                clientId,
                clientSecret,
                redirectUrl,
                iapClientId,
                scopes.createCoreArray(CoreElementType.STRING),
                hostsBehindProxy.createCoreArray(CoreElementType.STRING),
                authorizationPromptType.coreIapAuthorizationPromptType
            )
        )!!

        /**
         * Creates and returns constructed instances of [IapConfiguration], pre-configured for the Azure tenant.
         *
         * @param tenantId the tenant ID
         * @param clientId the client ID
         * @param redirectUrl the redirect URL
         * @param hostsBehindProxy the list of servers that use Microsoft IAP
         * @param authorizationPromptType the authorization prompt type. See [IapAuthorizationPromptType] for a list of
         * possible device browser behaviors. Defaults to [IapAuthorizationPromptType.Unspecified]
         */
        public fun createForMicrosoft(
            tenantId: String,
            clientId: String,
            redirectUrl: String,
            hostsBehindProxy: Iterable<String>,
            authorizationPromptType: IapAuthorizationPromptType = IapAuthorizationPromptType.Unspecified
        ): IapConfiguration = Factory.convertToPublic(
            CoreIAPConfiguration.createForMicrosoft(
                tenantId, clientId, redirectUrl, hostsBehindProxy.createCoreArray(CoreElementType.STRING), authorizationPromptType.coreIapAuthorizationPromptType
            )
        )!!

        /**
         * Creates and returns constructed instances of [IapConfiguration].
         *
         *  @return a [Result] containing an [IapConfiguration] upon success and a [Throwable] upon failure
         *
         * @param path the `.json` file to read from
         */
        public suspend fun create(path: String): Result<IapConfiguration> = runCatching {
            // A null task wrapper makes !! throw inside runCatching, so the caller sees a failure
            // Result rather than a crash.
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(CoreIAPConfiguration.createAsync(path))!!
            // The lambda turns the element the task yields into the public type; a null value
            // there also throws and ends up as a failure Result.
            coreTaskWrapper.await { coreElement: CoreElement ->
                Factory.convertToPublic(coreElement.valueAsIAPConfiguration)!!
            }
        }.also { result ->
            // Cancellation is propagated rather than wrapped in the result.
            val exception = result.exceptionOrNull()
            // runCatching also catches CancellationException, so without this rethrow a cancelled
            // caller would get a failure Result back and keep running instead of stopping.
            if (exception is CancellationException) throw exception
        }

        /**
         * Creates and returns constructed instances of [IapConfiguration] from [json] string. `null` is returned if
         * the json string is invalid.
         *
         * @param json JSON string
         */
        public fun fromJsonOrNull(json: String): IapConfiguration? = runCatching {
            // Any exception from parsing, and a null from the factory, both become null here. This
            // function does not suspend, so it has no cancellation to rethrow.
            Factory.convertToPublic(CoreIAPConfiguration.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Builds wrappers through the primary constructor. Its convertToPublic result is nullable,
     * which is why the create functions assert non-null with !!.
     */
    internal object Factory : WrappingFactory<CoreIAPConfiguration, IapConfiguration>(::IapConfiguration)
}
