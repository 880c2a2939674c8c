package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * The serializer for [PortalMode]
 */
internal object PortalModeSerializer : StringTransformingSerializer<PortalMode>(PortalModeStringSerializer)
