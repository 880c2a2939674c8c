package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/** A [StringTransformingSerializer] deserializes a JSON element as a string primitive made from the
 * element's text with its surrounding characters dropped.
 *
 * @param serializer The [SealedClassStringSerializer] used for the transformed value.
 */
internal open class StringTransformingSerializer<T : StringEncodable>(
    serializer: SealedClassStringSerializer<T>
) : JsonTransformingSerializer<T>(serializer as KSerializer<T>) {
    /**
     * toString() gives the element's JSON text, so a string keeps its quotes; the trimmed text is
     * always returned as a string primitive.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return JsonPrimitive(element.toString().droppingSurroundingText)
    }
}
