package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * The serializer for [PortalPrivilegeRole]
 */
internal object PortalPrivilegeRoleSerializer : StringTransformingSerializer<PortalPrivilegeRole>(
    PortalPrivilegeRoleStringSerializer
)
