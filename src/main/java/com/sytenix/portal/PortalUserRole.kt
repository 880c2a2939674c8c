package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Specifies the permission level of a portal user within a portal.
 */
@Serializable(with = PortalUserRoleSerializer::class)
public sealed class PortalUserRole(override val encoding: String) : UnknownStringEncodable {

    /**
     * Represents the user role [org_user].
     */
    public object User : PortalUserRole("org_user")

    /**
     * Represents the user role [org_publisher]
     */
    public object Publisher : PortalUserRole("org_publisher")

    /**
     * Represents the user role [org_admin]
     */
    public object Admin : PortalUserRole("org_admin")

    /**
     * Represents an unknown user role.
     *
     * @property unknownState the unknown user role in string form
     */
    public class Unknown(public val unknownState: String): PortalUserRole(unknownState)

    /**
     * Known roles are matched by their encoding strings, and any other string becomes Unknown.
     */
    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalUserRole>() {

        // Maps the encoding of every object subclass to its instance.
        override val decoder: Map<String, PortalUserRole>
            get() = PortalUserRole::class.sealedSubclasses
                .mapNotNull { subclass ->
                    subclass.objectInstance?.let { role -> role.encoding to role }
                }
                .toMap()
        /**
         * The raw string is kept, so an unrecognised role is written back unchanged.
         */
        override fun unknownCase(unknownEncoding: String): PortalUserRole = Unknown(unknownEncoding)
    }

}
