/*
 * Serializes PortalItemRelationship values through PortalItemRelationshipStringSerializer, as
 * named in that class's @Serializable annotation.
 */
package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

internal object PortalItemRelationshipSerializer:
    StringTransformingSerializer<PortalItemRelationship>(PortalItemRelationshipStringSerializer)
