package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * A serializer for [PortalPrivilegeRole] that uses its string encoding.
 */
public object PortalPrivilegeRoleStringSerializer : SealedClassStringSerializer<PortalPrivilegeRole>(PortalPrivilegeRole)
