package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * The serializer for [PortalPrivilegeRealm]
 */
internal object PortalPrivilegeRealmSerializer : StringTransformingSerializer<PortalPrivilegeRealm>(
    PortalPrivilegeRealmStringSerializer
)
