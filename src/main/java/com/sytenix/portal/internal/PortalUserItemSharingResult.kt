package com.sytenix.portal.internal

import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalAccessSerializer
import kotlinx.serialization.Serializable

/**
 * A portal response from user item sharing info call.
 *
 * ```
 * {
 *   "sharing": {
 *     "access": "public",
 *     "groups": [
 *       "..."
 *     ]
 *   }
 * }
 * ```
 */
@Serializable
internal data class PortalUserItemSharingResult(
    val sharing: Sharing? = null
) {

    /**
     * access has no default, so decoding fails when it is missing; an absent groups list decodes
     * as empty.
     */
    @Serializable
    data class Sharing(
        @Serializable(PortalAccessSerializer::class)
        val access: PortalAccess,
        val groups: List<String> = emptyList()
    )
}
