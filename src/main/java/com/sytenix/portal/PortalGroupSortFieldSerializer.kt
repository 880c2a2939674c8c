/*
 * PortalGroupSortField is annotated with this serializer, which wraps
 * PortalGroupSortFieldStringSerializer in a StringTransformingSerializer.
 */
package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

internal object PortalGroupSortFieldSerializer : StringTransformingSerializer<PortalGroupSortField>(
    PortalGroupSortFieldStringSerializer
)
