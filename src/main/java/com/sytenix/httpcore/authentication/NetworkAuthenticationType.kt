package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the types of network authentication.
 */
@Serializable
public sealed class NetworkAuthenticationType {

    /**
     * Represents a network authentication challenge in which server has provided a client certificate
     * challenge and expects a client certificate in return.
     */
    @Serializable
    @SerialName("certificate")
    public object ClientCertificate : NetworkAuthenticationType()

    /**
     * Represents a network authentication challenge for a trusted server connection.
     */
    @Serializable
    @SerialName("servertrust")
    public object ServerTrust : NetworkAuthenticationType()

    /**
     * Represents a network authentication challenge in which server expects a username/password
     * credential in return.
     */
    @Serializable
    @SerialName("password")
    public object UsernamePassword : NetworkAuthenticationType()

}
