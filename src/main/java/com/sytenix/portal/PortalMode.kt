package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.Serializable

/**
 * Specifies the portal mode.
 */
@Serializable(PortalModeSerializer::class)
public sealed class PortalMode(override val encoding: String) : StringEncodable {

    /**
     * The enterprise portal supports multiple organizations (tenants) within the same system.
     */
    public object MultiTenant : PortalMode("multitenant")

    /**
     * The enterprise portal supports a single organization.
     */
    public object SingleTenant : PortalMode("singletenant")

    /**
     * Built from the object subclasses only. Unlike the other decoders, there is no Unknown case
     * here, so a mode string not in this map has no PortalMode to decode to.
     */
    public companion object : SealedClassStringDecoder<PortalMode>() {
        // maps the encoding of every object subclass to its instance
        override val decoder: Map<String, PortalMode> get() =
            PortalMode::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { mode -> mode.encoding to mode }
            }.toMap()
    }
}
