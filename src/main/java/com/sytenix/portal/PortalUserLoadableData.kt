/*
 * Holds a portal user's data as loaded from JSON, with every field except username optional so
 * partial payloads still decode. Encoding and decoding both use the shared PortalUser.json
 * configuration, and custom serializers convert access, role, privileges, units and the
 * epoch-millisecond timestamps.
 */
package com.sytenix.portal

import com.sytenix.UnitSystem
import com.sytenix.UnitSystemSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
public data class PortalUserLoadableData(
    val username: String,
    val udn: String? = null,
    val id: String? = null,
    @Serializable(PortalAccessSerializer::class)
    val access: PortalAccess? = null,
    @Serializable(InstantMillisecondsSerializer::class)
    val created: Instant? = null,
    val email: String? = null,
    val favGroupId: String? = null,
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val availableCredits: Double? = null,
    val assignedCredits: Double? = null,
    val groups: List<PortalGroupLoadableData>? = null,
    @Serializable(InstantMillisecondsSerializer::class)
    val modified: Instant? = null,
    val orgId: String? = null,
    val privileges: List<
        @Serializable(PortalPrivilegeSerializer::class) PortalPrivilege
        >? = null,
    @Serializable(PortalUserRoleSerializer::class)
    val role: PortalUserRole? = null,
    val tags: List<String>? = null,
    @SerialName("thumbnail")
    val thumbnailUri: String? = null,
    @Serializable(UnitSystemSerializer::class)
    val units: UnitSystem? = null,
    val description: String? = null,
    val categories: List<String>? = null,
) : JsonSerializable {
    /**
     * Encodes with PortalUser.json rather than a default Json instance, so output follows the same
     * rules that fromJsonOrNull decodes with.
     */
    override fun toJson(): String = PortalUser.json.encodeToString(this)

    companion object {
        fun fromJsonOrNull(encodedString: String): PortalUserLoadableData? {
            return try {
                // serializer() is the plugin-generated serializer for this class, which reads the
                // "thumbnail" key into thumbnailUri.
                PortalUser.json.decodeFromString(serializer(), encodedString)
            } catch (e: IllegalArgumentException) {
                // Malformed JSON or a missing username raises SerializationException, which
                // extends IllegalArgumentException, so either yields null; other exception types
                // still propagate.
                null
            }
        }
    }
}
