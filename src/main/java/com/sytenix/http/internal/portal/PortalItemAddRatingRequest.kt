package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request

/**
 * A request to add a rating to a portal item
 *
 * @property itemId the id of the item that the rating will be added to
 * @property rating the rating to add
 */
internal class PortalItemAddRatingRequest(
    baseUrl: String,
    private val itemId: String,
    private val rating: Float
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/items/$itemId/addRating"

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        // The float is formatted by Kotlin's toString, so a rating of 4f is sent as "4.0" and 3.5f
        // as "3.5".
        add(Request.Parameter("rating", "$rating"))
    }
}
