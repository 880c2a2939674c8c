package com.sytenix.mapping.symbology

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Wraps the JSON text of a symbol in a string primitive before it is handed to [SymbolSerializer].
 */
internal object SymbolTransformingSerializer : JsonTransformingSerializer<Symbol>(SymbolSerializer) {
    /**
     * Any JSON element becomes its compact text as a string primitive, for example {"a":1} becomes
     * "{\"a\":1}".
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return JsonPrimitive(element.toString())
    }
}
