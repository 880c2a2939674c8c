@file:JvmName("NetworkCredentialKt")

package com.sytenix.httpcore.authentication

/**
 * Returns the corresponding [NetworkAuthenticationType] for the specific [NetworkCredential] subtype.
 */
public fun NetworkCredential.toNetworkAuthenticationType(): NetworkAuthenticationType {
    // Exhaustive over the sealed subtypes, so a new NetworkCredential subtype fails compilation
    // until mapped here.
    return when (this) {
        is PasswordCredential -> NetworkAuthenticationType.UsernamePassword
        is CertificateCredential -> NetworkAuthenticationType.ClientCertificate
        is ServerTrust -> NetworkAuthenticationType.ServerTrust
    }
}
