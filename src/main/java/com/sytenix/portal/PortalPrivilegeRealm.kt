package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Specifies the realm. For a full list of realms, see [Privilege][https://developers.arcgis.com/rest/users-groups-and-items/roles-and-privileges.htm].
 */
@Serializable(PortalPrivilegeRealmSerializer::class)
public sealed class PortalPrivilegeRealm(override val encoding: String) : UnknownStringEncodable {

    /**
     * The Features API provides methods to access spatial and attribute data of vector layers to do
     * location-based querying and analysis.
     */
    public object Features : PortalPrivilegeRealm("features")

    /**
     * Provides privileges related to ArcGIS Marketplace.
     */
    public object Marketplace : PortalPrivilegeRealm("marketplace")

    /**
     * Specifies a set of privileges around ArcGIS Open Data.
     */
    public object OpenData : PortalPrivilegeRealm("opendata")

    /**
     * ArcGIS Online and ArcGIS Enterprise (portal) specific privileges are included in this realm.
     */
    public object Portal : PortalPrivilegeRealm("portal")

    /**
     * Premium services such as geocoding and routing are included in this realm.
     */
    public object Premium : PortalPrivilegeRealm("premium")

    /**
     * Represents an unknown (future) state of [PortalPrivilegeRealm].
     */
    public class Unknown(public val unknownState: String) : PortalPrivilegeRealm(unknownState)

    /**
     * Lists only the object subclasses: Features, Marketplace, OpenData, Portal and Premium.
     * Unknown is a class and has no objectInstance, so mapNotNull drops it. A realm added as an
     * object is included without changing this code. Duplicate encodings would collapse, with
     * toMap keeping the last.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeRealm>() {
        // maps the encoding of every object subclass to its instance
        override val decoder: Map<String, PortalPrivilegeRealm> get() =
            PortalPrivilegeRealm::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { realm -> realm.encoding to realm }
            }.toMap()

        /**
         * A realm string that matches no object is kept as Unknown. The raw string becomes its
         * encoding, so toString on a privilege holding it still prints that string.
         */
        override fun unknownCase(unknownEncoding: String): PortalPrivilegeRealm = Unknown(unknownEncoding)
    }
}
