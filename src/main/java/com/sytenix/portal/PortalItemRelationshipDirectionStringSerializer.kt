/*
 * Gives SealedClassStringSerializer the companion object, whose decoder maps "forward" and
 * "reverse" to Forward and Reverse.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

internal object PortalItemRelationshipDirectionStringSerializer:
    SealedClassStringSerializer<PortalItemRelationshipDirection>(
        PortalItemRelationshipDirection
    )
