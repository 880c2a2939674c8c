package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * Used to serialize or deserialize [PortalAccess].
 */
internal object PortalAccessSerializer : StringTransformingSerializer<PortalAccess>(
    PortalAccessStringSerializer
)
