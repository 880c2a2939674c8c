package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request

/**
 * A request to search for portal groups for a given set of search [parameters].
 */
internal class PortalGroupsSearchRequest(
    baseUrl: String,
    private val searchParameters: List<Request.Parameter>
) : PortalRequest(baseUrl) {

    override val route: String = "community/groups"

    /**
     * PortalRequest's base parameters come first. The search parameters are appended after them,
     * with duplicates kept.
     */
    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        addAll(searchParameters)
    }
}
