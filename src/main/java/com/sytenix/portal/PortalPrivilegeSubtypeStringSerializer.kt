package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * A serializer for [PortalPrivilegeSubtype] that uses its string encoding.
 */
public object PortalPrivilegeSubtypeStringSerializer : SealedClassStringSerializer<PortalPrivilegeSubtype>(PortalPrivilegeSubtype)
