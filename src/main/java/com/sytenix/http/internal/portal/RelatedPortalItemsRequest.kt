/*
 * Builds a request for the items related to one item id, sending the relationship types and the
 * direction as their encoding strings.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection

/**
 * A request to obtain the items related to a portal item.
 *
 * @property itemId The id of the item whose related items are obtained.
 * @property relationships The relationship types to follow, sent as "a,b".
 * @property direction The direction of the relationships.
 */
internal class RelatedPortalItemsRequest(
    baseUrl: String,
    private val itemId: String,
    private val relationships: Iterable<PortalItemRelationship>,
    private val direction: PortalItemRelationshipDirection
) : PortalRequest(baseUrl) {

    override val route: String = "content/items/$itemId/relatedItems"

    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            // Each relationship contributes its encoding, joined by commas without spaces. An
            // empty iterable sends an empty string, and the iterable is read once, when the object
            // is built.
            it.add(Parameter("relationshipTypes", relationships.joinToString(",") { type -> type.encoding }))
            it.add(Parameter("direction", direction.encoding))
        }
}
