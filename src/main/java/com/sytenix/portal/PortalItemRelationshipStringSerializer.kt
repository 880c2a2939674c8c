/*
 * Backs relationship string serialization with the companion decoder, which maps each encoding,
 * such as "Map2Service", to its object.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

internal object PortalItemRelationshipStringSerializer:
    SealedClassStringSerializer<PortalItemRelationship>(PortalItemRelationship)
