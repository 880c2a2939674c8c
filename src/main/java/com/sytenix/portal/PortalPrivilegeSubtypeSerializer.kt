package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * Like [PortalPrivilegeSubtypeStringSerializer], but allows a privilege subtype to be either encoded as a string or nested.
 */
internal object PortalPrivilegeSubtypeSerializer : StringTransformingSerializer<PortalPrivilegeSubtype>(PortalPrivilegeSubtypeStringSerializer)
