/*
 * Converts a PortalPrivilege to and from one string value. deserialize splits the decoded text on
 * colons and decodes the first four parts with the realm, role, type and subtype companions, and
 * serialize writes the value's toString output.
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

public object PortalPrivilegeStringSerializer : KSerializer<PortalPrivilege> {

    // Decodes a colon-separated "realm:role:type[:subtype]" string.
    public override fun deserialize(decoder: Decoder): PortalPrivilege {
        val encodedString = decoder.decodeString()
        // split keeps empty parts and never limits their count, so "a::c" yields an empty role
        // string, and any parts after the fourth are ignored.
        val components = encodedString.split(":")
        // A null from these lines means the part was absent or its decode returned null, and the
        // check below treats both cases the same.
        val realm = components.getOrNull(index = 0)?.let { PortalPrivilegeRealm.decode(it.droppingSurroundingText) }
        val role = components.getOrNull(index = 1)?.let { PortalPrivilegeRole.decode(it.droppingSurroundingText) }
        val type = components.getOrNull(index = 2)?.let { PortalPrivilegeType.decode(it.droppingSurroundingText) }
        val subtype = components.getOrNull(index = 3)?.let { PortalPrivilegeSubtype.decode(it.droppingSurroundingText) }
        when {
            (realm != null && role != null && type != null && subtype != null) -> return PortalPrivilege(realm, role, type, subtype)
            (realm != null && role != null && type != null) -> return PortalPrivilege(realm, role, type)
            else -> throw SerializationException("malformed PortalPrivilege serialization $encodedString")
        }
    }

    /**
     * Declaring a primitive STRING descriptor makes formats treat a privilege as one scalar value,
     * not as a structure.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("PortalPrivilege", PrimitiveKind.STRING)

    /**
     * Round-tripping depends on toString producing the colon form that deserialize splits.
     */
    override fun serialize(encoder: Encoder, value: PortalPrivilege) =
        encoder.encodeString(value.toString())

}
