/*
 * Maps PortalUserRole to and from strings through the PortalUserRole companion decoder.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

internal object PortalUserRoleStringSerializer : SealedClassStringSerializer<PortalUserRole>(PortalUserRole)
