/*
 * Lists the sort orders a portal query can request. Each order's encoding is the value sent as the
 * sortOrder request parameter, and it is also the form used when the order is serialized.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Order to use when sorting portal query results.
 */
@Serializable(with = PortalQuerySortOrderSerializer::class)
public sealed class PortalQuerySortOrder(
    override val encoding: String
) : StringEncodable {
    public object Ascending : PortalQuerySortOrder("asc")

    public object Descending : PortalQuerySortOrder("desc")

    public companion object : SealedClassStringDecoder<PortalQuerySortOrder>() {
        /**
         * Rebuilt by reflection on each read. It maps the encoding of every object subclass back
         * to that object.
         */
        override val decoder: Map<String, PortalQuerySortOrder>
            get() = PortalQuerySortOrder::class.sealedSubclasses.mapNotNull { it.objectInstance }.associateBy { it.encoding }
    }
}
