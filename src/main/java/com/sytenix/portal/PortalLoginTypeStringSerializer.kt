package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * The serializer for [PortalLoginType]
 */
internal object PortalLoginTypeStringSerializer :
    SealedClassStringSerializer<PortalLoginType>(PortalLoginType.Companion)
