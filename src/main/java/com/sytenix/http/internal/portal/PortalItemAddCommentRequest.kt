package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request

/**
 * A request to add a comment to a portal item
 *
 * @property itemId the id of the item that the comment will be added to
 * @property comment the text of the comment
 * @property parentId the id of the parent comment if this request is submitted with the intent
 * of adding a reply
 */
internal class PortalItemAddCommentRequest(
    baseUrl: String,
    private val itemId: String,
    private val comment: String,
    private val parentId: String? = null
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/items/$itemId/addComment"

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        // A null or empty parentId posts a top-level comment, and only a non-empty one makes this
        // a reply. parentId is added before comment.
        if (!parentId.isNullOrEmpty()) {
            add(Request.Parameter("parentId", parentId))
        }
        add(Request.Parameter("comment", comment))
    }
}
