package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a network credential with a username and password.
 *
 * @property username The username of the credential.
 * @property password The password of the credential.
 */
@Serializable
@SerialName("password")
public data class PasswordCredential(
    public val username: String,
    public val password: String
) : NetworkCredential()
