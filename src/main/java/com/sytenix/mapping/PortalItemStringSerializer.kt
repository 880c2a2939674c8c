/*
 * Converts a PortalItem to and from its JSON text: serialize writes the item's own JSON, and
 * deserialize builds a new core item from that text and the Portal held in resource, which must be
 * set before decoding.
 */
package com.sytenix.mapping

import com.sytenix.internal.io.LockableStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.portal.Portal
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The serializer for the [PortalItem] class.
 */
internal object PortalItemStringSerializer : LockableStringSerializer<PortalItem, Portal>() {
    override fun serialize(encoder: Encoder, value: PortalItem) {
        encoder.encodeString(value.toJson())
    }

    override fun deserialize(decoder: Decoder): PortalItem {
        // Passing true makes the init block register the new wrapper in PortalItem.Factory's cache
        // for its core item.
        return PortalItem(
            CorePortalItem(
                decoder.decodeString(),
                resource.corePortal
            ),
            true
        )
    }
}
