/*
 * The serializer that PortalPrivilegeType's annotation names; it delegates to
 * PortalPrivilegeTypeStringSerializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

internal object PortalPrivilegeTypeSerializer :
    StringTransformingSerializer<PortalPrivilegeType>(PortalPrivilegeTypeStringSerializer)
