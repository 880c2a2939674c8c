/*
 * Holds a portal group's properties and converts them to and from JSON through the shared
 * PortalGroup.json instance, so both directions use the same settings. Dates travel as millisecond
 * instants under "created" and "modified", and thumbnailUri under "thumbnail".
 */
package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.io.JsonSerializable
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fails without it, while any other absent key takes the
 * default shown, such as an empty tags list or false for both flags.
 */
@Serializable
public data class PortalGroupLoadableData(
    public val id: String,
    public val access: PortalAccess? = null,
    @SerialName("created") @Serializable(with = InstantMillisecondsSerializer::class)
    public val creationDate: Instant? = null,
    public val description: String? = null,
    public val isInvitationOnly: Boolean = false,
    public val isViewOnly: Boolean = false,
    @SerialName("modified") @Serializable(with = InstantMillisecondsSerializer::class)
    public val modificationDate: Instant? = null,
    public val owner: String? = null,
    public val phone: String? = null,
    public val snippet: String? = null,
    @Serializable(with = PortalGroupSortFieldSerializer::class) public val sortField: PortalGroupSortField? = null,
    @Serializable(with = PortalQuerySortOrderSerializer::class) public val sortOrder: PortalQuerySortOrder? = null,
    public val tags: List<String> = emptyList(),
    @SerialName("thumbnail") public val thumbnailUri: String? = null,
    public val title: String? = null
        ) : JsonSerializable {
    /**
     * Whether default-valued fields appear in the output depends on PortalGroup.json's
     * configuration.
     */
    override fun toJson(): String = PortalGroup.json.encodeToString(serializer(), this)

    public companion object {
        // kotlinx.serialization's SerializationException extends IllegalArgumentException, so
        // malformed JSON, a missing id or a wrongly typed value returns null instead of throwing.
        public fun fromJsonOrNull(jsonString: String): PortalGroupLoadableData? = try {
            PortalGroup.json.decodeFromString(serializer(), jsonString)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
