package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Specifies actions at the organization level.
 *
 * For more details, see [users-groups-and-items][https://developers.arcgis.com/rest/users-groups-and-items/roles-and-privileges.htm]
 * in the ArcGIS REST API reference documentation.
 */
@Serializable(PortalPrivilegeRoleSerializer::class)
public sealed class PortalPrivilegeRole(override val encoding: String) : UnknownStringEncodable {

    /**
     * The Administrator role has full privileges in an organization.
     */
    public object Administrator : PortalPrivilegeRole("admin")

    /**
     * The Publisher role within an organization.
     */
    public object Publisher : PortalPrivilegeRole("publisher")

    /**
     * The User role is the default role assigned to members within an organization.
     */
    public object User : PortalPrivilegeRole("user")

    /**
     * Represents an unknown (future) state of [PortalPrivilegeRole]
     */
    public class Unknown(public val unknownState: String) : PortalPrivilegeRole(unknownState)

    /**
     * Maps "admin", "user" and "publisher" to their objects. Unknown is skipped because only
     * objects have an objectInstance. A new role object is picked up here automatically. Keep
     * encodings distinct, since toMap keeps the last duplicate.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeRole>() {
        // maps the encoding of every object subclass to its instance
        override val decoder: Map<String, PortalPrivilegeRole> get() =
            PortalPrivilegeRole::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { role -> role.encoding to role }
            }.toMap()

        /**
         * An unmatched role string is wrapped in Unknown with that string as its encoding, rather
         * than being rejected.
         */
        override fun unknownCase(unknownEncoding: String): PortalPrivilegeRole = Unknown(unknownEncoding)
    }
}
