package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * The serializer for [PortalPrivilegeRealm]
 */
internal object PortalPrivilegeRealmStringSerializer :
    SealedClassStringSerializer<PortalPrivilegeRealm>(PortalPrivilegeRealm.Companion)
