package com.sytenix.mapping

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * The serializer for the [PortalItem] class.
 */
internal object PortalItemSerializer :
    JsonTransformingSerializer<PortalItem>(PortalItemStringSerializer) {

    /**
     * Transform the decoded element into a string primitive holding its JSON text,
     * since [PortalItemStringSerializer] decodes a string.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // toString gives the element's JSON text. An object passes through as that text. A string
        // element keeps its quotes, so "abc" arrives as five characters.
        return JsonPrimitive(element.toString())
    }
}
