package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * The serializer for [PortalMode]
 */
internal object PortalModeStringSerializer : SealedClassStringSerializer<PortalMode>(PortalMode.Companion)
