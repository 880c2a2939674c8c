/*
 * Carries one deserialized page of group search results and turns it into a typed result set,
 * mapping each loaded record to a PortalGroup on the given portal.
 */
package com.sytenix.portal.internal

import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalQueryParameters
import com.sytenix.portal.PortalQueryResultSet
import com.sytenix.portal.toPortalGroup
import kotlinx.serialization.Serializable

// deserialized result of a portal group search
@Serializable
internal data class PortalGroupSearchResults(
    val total: Int = 0,
    val nextStart: Int = 1,
    val results: List<PortalGroupLoadableData> = emptyList()
) {
    fun toPortalQueryResultSet(queryParameters: PortalQueryParameters, portal: Portal): PortalQueryResultSet<PortalGroup> {
        // nextStart feeds the follow-up request parameters; absent fields default to total 0,
        // nextStart 1 and no results.
        return PortalQueryResultSet(
            queryParameters,
            queryParameters.nextRequestParameters(nextStart),
            total,
            results.map { it.toPortalGroup(portal) }.toList()
        )
    }
}
