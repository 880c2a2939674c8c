/*
 * Defines the closed set of portal privilege subtypes, where each object carries a fixed string
 * encoding and Unknown holds any other string. The companion builds a map from encoding to object
 * by reflection over the sealed subclasses. It also supplies unknownCase, which wraps an encoding
 * that matches no object.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A subtype of a portal privilege.
 */
@Serializable(PortalPrivilegeSubtypeSerializer::class)
public sealed class PortalPrivilegeSubtype private constructor(override val encoding: String) : UnknownStringEncodable {

    public object ClosestFacility : PortalPrivilegeSubtype("closestfacility")

    public object LocationAllocation : PortalPrivilegeSubtype("locationallocation")

    /**
     * None is a real subtype encoded as "none". A missing subtype is different: deserialize in
     * PortalPrivilegeStringSerializer then calls the three-argument PortalPrivilege constructor.
     */
    public object None : PortalPrivilegeSubtype("none")

    public object OptimizedRouting : PortalPrivilegeSubtype("optimizedrouting")

    public object OriginDestinationCostMatrix : PortalPrivilegeSubtype("origindestinationcostmatrix")

    public object Routing : PortalPrivilegeSubtype("routing")

    public object ServiceArea : PortalPrivilegeSubtype("servicearea")

    public object Stored : PortalPrivilegeSubtype("stored")

    public object Temporary : PortalPrivilegeSubtype("temporary")

    /**
     * Unknown is a class, not an object, so objectInstance is null for it and mapNotNull leaves it
     * out of the decoder map.
     */
    public class Unknown internal constructor(public val unknownState: String) : PortalPrivilegeSubtype(unknownState)

    public object VehicleRouting : PortalPrivilegeSubtype("vehiclerouting")

    /**
     * The decoder getter rebuilds the map by reflection on every access. If two objects share an
     * encoding, toMap keeps the later one.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeSubtype>() {

        // Maps the encoding of every object subclass to its instance.
        override val decoder: Map<String, PortalPrivilegeSubtype>
            get() = PortalPrivilegeSubtype::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { subtype -> subtype.encoding to subtype } }
                .toMap()

        /**
         * For example, an encoding such as "network" that matches no object becomes
         * Unknown("network"), and that string is also its encoding.
         */
        override fun unknownCase(unknownEncoding: String): PortalPrivilegeSubtype =
            Unknown(unknownEncoding)

    }

}
