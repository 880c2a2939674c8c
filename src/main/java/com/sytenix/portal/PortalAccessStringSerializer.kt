/*
 * Converts PortalAccess to and from strings through the PortalAccess companion's decoder.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

internal object PortalAccessStringSerializer : SealedClassStringSerializer<PortalAccess>(
    PortalAccess.Companion
)
