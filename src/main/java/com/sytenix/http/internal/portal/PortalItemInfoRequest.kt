package com.sytenix.http.internal.portal

/**
 * A request to obtain the portal item info.
 *
 * @property itemId the id to perform an operation against.
 */
internal class PortalItemInfoRequest(
    baseUrl: String,
    private val itemId: String
) : PortalRequest(baseUrl) {

    /**
     * Unlike share and unshare, this route needs only itemId.
     */
    override val route: String = "content/items/$itemId"
}
