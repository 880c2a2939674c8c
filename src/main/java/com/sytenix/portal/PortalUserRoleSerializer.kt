/*
 * Serializes PortalUserRole by wrapping its string serializer in StringTransformingSerializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

internal object PortalUserRoleSerializer : StringTransformingSerializer<PortalUserRole>(PortalUserRoleStringSerializer)
