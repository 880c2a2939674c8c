package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.Serializable

/**
 * Specifies the directionality of the [PortalItemRelationship]
 */
@Serializable(with = PortalItemRelationshipDirectionSerializer::class)
public sealed class PortalItemRelationshipDirection(override val encoding: String): StringEncodable
{
    // This companion is the decoder passed to PortalItemRelationshipDirectionStringSerializer.
    // Only the encodings "forward" and "reverse" have entries.
    public companion object: SealedClassStringDecoder<PortalItemRelationshipDirection>()
    {
        /**
         * The map is rebuilt by reflection on each read, and its keys are the exact lowercase
         * encodings.
         */
        override val decoder: Map<String, PortalItemRelationshipDirection>
            get() = PortalItemRelationshipDirection::class
                .sealedSubclasses.mapNotNull { subclass ->
                    subclass.objectInstance?.let { direction -> direction.encoding to direction }
                }
                .toMap()
    }

    /**
     * Go in the direction from the origin to the destination.
     */
    public object Forward: PortalItemRelationshipDirection("forward")

    /**
     * Go in the direction from the destination to the origin.
     */
    public object Reverse: PortalItemRelationshipDirection("reverse")
}
