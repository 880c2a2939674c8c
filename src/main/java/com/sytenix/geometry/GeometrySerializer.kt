/*
 * Serializes a Geometry as one string holding its JSON, and parses that string back the same way.
 */
package com.sytenix.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Geometry] objects.  The JSON definition for each instance will be serialized
 * as a string.
 */
public object GeometrySerializer : KSerializer<Geometry> {
    override fun serialize(encoder: Encoder, value: Geometry) {
        encoder.encodeString(value.toJson())
    }

    override fun deserialize(decoder: Decoder): Geometry {
        // Text that fromJsonOrNull cannot parse gives null, and the !! then throws a
        // NullPointerException.
        return Geometry.fromJsonOrNull(decoder.decodeString())!!
    }

    /**
     * A string primitive descriptor, matching the encodeString and decodeString calls.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Geometry", PrimitiveKind.STRING)
}
