/*
 * Lets version values of any JSON element type reach PortalVersionStringSerializer as strings.
 */
package com.sytenix.portal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

public object PortalVersionTransformingSerializer : JsonTransformingSerializer<PortalVersion>(PortalVersionStringSerializer) {
    /**
     * A number 10.5 becomes the string "10.5".
     */
    override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())
}
