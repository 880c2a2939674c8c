/*
 * Converts PortalVersion to and from a plain string: encoding writes major.minor.patch, and
 * decoding applies droppingSurroundingText and then parses with PortalVersion.fromString.
 */
package com.sytenix.portal

import com.sytenix.internal.io.droppingSurroundingText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object PortalVersionStringSerializer : KSerializer<PortalVersion> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("portalVersion", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PortalVersion) {
        // Patch is always written, so PortalVersion(8, 3) encodes as "8.3.0".
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): PortalVersion {
        val versionString = decoder.decodeString().droppingSurroundingText
        val portalVersion =
            PortalVersion.fromString(versionString)
                ?: throw SerializationException("encountered malformed Portal version")
        return portalVersion
    }
}
