package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalAccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The access for a [PortalItem]. This determines the visibility of a portal item in the portal.
 */
@Serializable(PortalAccessSerializer::class)
public sealed class PortalAccess(
    internal val corePortalAccess: CorePortalAccess,
    override val encoding: String
) : UnknownStringEncodable {

    /** The portal item is available for anonymous viewing. */
    public object Public : PortalAccess(CorePortalAccess.PUBLIC, "public")

    /** The portal item is available only to the logged in user or owner. */
    public object Private : PortalAccess(CorePortalAccess.PRIVATE, "private")

    /** The portal item is available to all users in the organization. */
    public object Organization : PortalAccess(CorePortalAccess.ORGANIZATION, "org")

    /** The portal item is shared with groups to which the logged in user belongs. */
    public object Shared : PortalAccess(CorePortalAccess.SHARED, "shared")

    /** An access type returned by the Portal that the SDK is not aware of.
     *
     * @property unknownState Internal unknown state of access.
     */
    public class Unknown(public val unknownState: String) : PortalAccess(
        CorePortalAccess.UNKNOWN,
        unknownState
    )

    internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalAccess>() {
        /**
         * Rebuilt by reflection on every read. Only object subclasses are included, so Unknown is
         * never a key. For example, "org" maps to Organization.
         */
        override val decoder: Map<String, PortalAccess>
            get() = PortalAccess::class
                .sealedSubclasses
                .mapNotNull {
                    it.objectInstance?.let { portalItemAccess ->
                        portalItemAccess.encoding to portalItemAccess
                    }
                }.toMap()

        /**
         * Any string missing from decoder becomes Unknown and keeps the raw text, so encoding it
         * writes the same string back.
         */
        override fun unknownCase(unknownEncoding: String): PortalAccess =
            Unknown(unknownEncoding)
    }

    /**
     * The when has no else, so every CorePortalAccess value must have a case here.
     */
    internal object Factory {

        /**
         * Converts from [CorePortalAccess] to [PortalAccess]
         */
        fun convertToPublic(corePortalAccess: CorePortalAccess): PortalAccess =
            when (corePortalAccess) {
                // The core value carries no raw encoding, so the unknown state is left empty.
                CorePortalAccess.UNKNOWN -> PortalAccess.Unknown("")
                CorePortalAccess.ORGANIZATION -> PortalAccess.Organization
                CorePortalAccess.PRIVATE -> PortalAccess.Private
                CorePortalAccess.PUBLIC -> PortalAccess.Public
                CorePortalAccess.SHARED -> PortalAccess.Shared
            }
    }
}
