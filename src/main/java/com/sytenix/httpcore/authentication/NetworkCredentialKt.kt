@file:JvmName("NetworkCredentialKt")

package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.first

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

/**
 * Suspends until this credential has been validated by a request that used it, and returns true if
 * it was found valid. [store] is the store it was proposed to.
 */
internal suspend fun NetworkCredential.validate(store: NetworkCredentialStore): Boolean =
    validationStatus.first { it != NetworkCredential.ValidationStatus.NotValidated } ==
        NetworkCredential.ValidationStatus.Valid
