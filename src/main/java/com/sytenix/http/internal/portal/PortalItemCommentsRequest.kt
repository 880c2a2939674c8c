package com.sytenix.http.internal.portal

/**
 * A request to obtain the portal item comments.
 *
 * @property itemId the id of the item to perform an operation against.
 */
internal class PortalItemCommentsRequest(
    baseUrl: String,
    private val itemId: String
) : PortalRequest(baseUrl) {

    /**
     * This only reads comments. Adding one uses PortalItemAddCommentRequest, which posts.
     */
    override val route: String = "content/items/$itemId/comments"
}
