/*
 * Serializes PortalItemRelationshipDirection values by handing string conversion to
 * PortalItemRelationshipDirectionStringSerializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

internal object PortalItemRelationshipDirectionSerializer:
    StringTransformingSerializer<PortalItemRelationshipDirection>(
        PortalItemRelationshipDirectionStringSerializer)
