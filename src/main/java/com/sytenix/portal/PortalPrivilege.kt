package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * Represents an effective privilege.
 *
 * A privilege is represented by a string in the following format: `|Realm|:|Role|:|Type|:|Subtype|`.
 * [subtype] is an optional part of a privilege. If one is not available, then that part and
 * preceding colon will be removed from the format above.
 * For example: `portal:user:createArcadeExpression`.
 *
 * **Realm** is an entity that has authority over a set of objects such as "portal". See
 * [PortalPrivilegeRealm] for a full list of realms.
 *
 * **Role** is a collection of privileges assigned to a member. This determines what actions a member
 * can perform. See [PortalPrivilegeRole] for a full list of privileges.
 *
 * **Type** is an object that is the subject of the privilege such as
 * "createArcadeExpression". See [PortalPrivilegeType] for a full list of types.
 *
 * **Subtype** is an optional object and subject of a privilege, such as "credits". See
 * [PortalPrivilegeSubtype] for a full list of subtypes.
 *
 * For more details, see [Roles and privileges][https://developers.arcgis.com/rest/users-groups-and-items/roles-and-privileges.htm]
 * in the ArcGIS REST API reference documentation.
 *
 */
@Serializable(PortalPrivilegeSerializer::class)
public class PortalPrivilege(
    public val realm: PortalPrivilegeRealm,
    public val role: PortalPrivilegeRole,
    public val type: PortalPrivilegeType,
    public val subtype: PortalPrivilegeSubtype = PortalPrivilegeSubtype.None
) {

    /**
     * Joins the encodings with colons, for example "portal", "user" and "createArcadeExpression"
     * give "portal:user:createArcadeExpression".
     */
    override fun toString(): String {
        // A subtype other than None adds a fourth part. None drops both that part and its colon,
        // so the string never ends with a colon.
        return if (subtype != PortalPrivilegeSubtype.None) {
            "${realm.encoding}:${role.encoding}:${type.encoding}:${subtype.encoding}"
        } else {
            "${realm.encoding}:${role.encoding}:${type.encoding}"
        }
    }

    /**
     * An empty companion still lets extension functions be declared on PortalPrivilege.Companion.
     */
    public companion object
}
