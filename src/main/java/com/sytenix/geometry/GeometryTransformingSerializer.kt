package com.sytenix.geometry

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Serializer for [Geometry] objects.  The JSON definition for each instance will be serialized as a
 * primitive element.  This should be used if geometries are serialized as part of a larger object.
 * If geometries are instead serialized as a primitive value (e.g. List< [Geometry] >), then
 * [GeometrySerializer] should be used.
 */
public object GeometryTransformingSerializer : JsonTransformingSerializer<Geometry>(
    GeometrySerializer
) {
    /**
     * Wraps the raw JSON element's text in a string primitive so that GeometrySerializer's
     * decodeString receives it. Serialization is not transformed and still writes a string.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonPrimitive(element.toString())
}
