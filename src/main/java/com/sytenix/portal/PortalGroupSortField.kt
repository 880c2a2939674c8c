/*
 * Lists the fields a portal group search can be sorted by. Each object carries the string it is
 * written as, and Unknown keeps any other string as given. Serialization goes through
 * PortalGroupSortFieldSerializer, and the companion supplies the string-to-object map.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

@Serializable(with = PortalGroupSortFieldSerializer::class)
sealed class PortalGroupSortField(
    override val encoding: String,
) : UnknownStringEncodable {
    object AverageRating : PortalGroupSortField("avgRating")
    object Created : PortalGroupSortField("created")
    object Modified : PortalGroupSortField("modified")
    object Owner : PortalGroupSortField("owner")
    object Title : PortalGroupSortField("title")
    object ViewCount : PortalGroupSortField("numViews")
    internal class Unknown(unknownState: String): PortalGroupSortField(unknownState)

    companion object : SealedClassStringDecoderWithUnknownEncoding<PortalGroupSortField>() {
        override fun unknownCase(unknownEncoding: String): PortalGroupSortField =
            Unknown(unknownEncoding)
        /**
         * This map is rebuilt by reflection on each access. Unknown has no object instance, so
         * mapNotNull drops it; for example, "numViews" maps to ViewCount.
         */
        override val decoder: Map<String, PortalGroupSortField>
            get() = PortalGroupSortField::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.encoding }
    }
}
