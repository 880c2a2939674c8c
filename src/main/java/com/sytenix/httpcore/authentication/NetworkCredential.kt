/*
 * Serializable sealed base for credentials that converts to and from JSON with the default Json
 * instance and carries a non-serialized validation status flow, starting at NotValidated.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * A sealed class that is used to describe a credential for an authentication challenge.
 */
@Serializable
public sealed class NetworkCredential : JsonSerializable {

    override fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }

    public sealed class ValidationStatus {
        public object NotValidated: ValidationStatus()
        public object Invalid: ValidationStatus()
        public object Valid: ValidationStatus()
    }

    /**
     * Marked transient so JSON omits it and each decoded credential starts at NotValidated.
     */
    @Transient
    internal val validationStatus = MutableStateFlow<ValidationStatus>(ValidationStatus.NotValidated)

    public companion object {

        public fun fromJsonOrNull(json: String): NetworkCredential? {
            // Any decoding failure, such as malformed JSON or an unknown subtype, returns null
            // instead of throwing.
            return try {
                Json.decodeFromString(serializer(), json)
            } catch (e: Throwable) {
                null
            }
        }

    }
}
