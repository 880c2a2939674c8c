/*
 * Converts PortalPrivilegeType to and from strings through its companion, whose unknownCase wraps
 * unmatched encodings in Unknown.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

public object PortalPrivilegeTypeStringSerializer : SealedClassStringSerializer<PortalPrivilegeType>(
    sealedClassDecoder = PortalPrivilegeType.Companion
)
