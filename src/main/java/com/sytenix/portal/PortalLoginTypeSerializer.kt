package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * The serializer for [PortalLoginType]
 */
internal object PortalLoginTypeSerializer : StringTransformingSerializer<PortalLoginType>(
    PortalLoginTypeStringSerializer
)
