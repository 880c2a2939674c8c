package com.sytenix.mapping

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Wraps the JSON of a [Basemap] into a string primitive before it is deserialized by [BasemapSerializer].
 */
internal object BasemapTransformingSerializer: JsonTransformingSerializer<Basemap>(BasemapSerializer) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The whole JSON element is re-encoded as text, so BasemapSerializer gets a string
        // primitive; for example, {"a":1} becomes "{\"a\":1}". Serialization is not transformed.
        val data = element.toString()
        return JsonPrimitive(data)
    }
}
