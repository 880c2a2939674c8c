package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Specifies the ways in which a [Portal] (ArcGIS Portal or ArcGIS Online) can be logged into.
 */
@Deprecated("since 200.8.0. Use the challenge type to display the appropriate user interface in your credential prompt.")
@Serializable(with = PortalLoginTypeSerializer::class)
public sealed class PortalLoginType(override val encoding: String) : UnknownStringEncodable {

    /**
     * Supports mutual TLS authentication challenges.
     */
    public object ClientCertificate : PortalLoginType("clientcertificate")

    /**
     * Supports OAuth authentication challenges.
     */
    public object OAuth : PortalLoginType("oauth")

    /**
     * Supports username/password-style authentication challenges.
     */
    public object UsernamePassword : PortalLoginType("usernamepassword")

    /**
     * Represents an unknown (future) state of [PortalLoginType]
     */
    public class Unknown(public val unknownState: String) : PortalLoginType(unknownState)

    /**
     * Only object subclasses have an objectInstance, so Unknown is left out of the map. A new
     * object subclass is picked up without any change here. If two objects share an encoding,
     * toMap keeps the later one.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalLoginType>() {
        // maps the encoding of every object subclass to its instance
        override val decoder: Map<String, PortalLoginType> get() =
            PortalLoginType::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { type -> type.encoding to type }
            }.toMap()

        /**
         * Wraps an encoding that matches no object. Its encoding is the input string itself, so
         * "saml" would become Unknown("saml") with encoding "saml".
         */
        override fun unknownCase(unknownEncoding: String): PortalLoginType = Unknown(unknownEncoding)
    }
}
