package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A credential to be used in client certificate authentication/Mutual TLS (mTLS).
 */
@Serializable
@SerialName("certificate")
public data class CertificateCredential(
    /**
     * The alias of the certificate stored in the store.
     */
    val alias: String
) : NetworkCredential()
