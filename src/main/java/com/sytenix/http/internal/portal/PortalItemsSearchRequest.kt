package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request

/**
 * A request to search for portal items for a given set of search [parameters]. It can also
 * be used to query portal items within a group by providing a [groupId].
 */
internal class PortalItemsSearchRequest(
    baseUrl: String,
    private val searchParameters: List<Request.Parameter>,
    private val groupId: String? = null
) : PortalRequest(baseUrl) {

    /**
     * Any non-null groupId, even an empty one, selects the group search route. Only null searches
     * the whole portal.
     */
    override val route: String =
        groupId?.let { "content/groups/$groupId/search" } ?: "search"

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        addAll(searchParameters)
    }
}
