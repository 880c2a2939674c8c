package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

public object PortalPrivilegeTypeSerializer :
    StringTransformingSerializer<PortalPrivilegeType>(PortalPrivilegeTypeStringSerializer)
