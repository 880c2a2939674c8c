package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Use the [BasemapSerializer] to serialize a [Basemap] to a JSON string and to
 * deserialize a [Basemap] from a JSON string.
 *
 * Use `Json.encodeToString(basemap)` to serialize a [Basemap] to a JSON string.
 *
 * Use `Json.decodeFromString<Basemap>(basemapJsonString)` to deserialize a [Basemap]
 * from an ArcGIS JSON string.
 */
public object BasemapSerializer : KSerializer<Basemap> {

    /**
     * Declared as a string primitive, so a basemap is written as one quoted JSON string, not as a
     * nested object.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Basemap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Basemap {
        // Invalid JSON yields null from fromJsonOrNull, and !! turns that into a
        // NullPointerException during decoding.
        return Basemap.fromJsonOrNull(decoder.decodeString())!!
    }

    override fun serialize(encoder: Encoder, value: Basemap) {
        encoder.encodeString(value.toJson())
    }
}
