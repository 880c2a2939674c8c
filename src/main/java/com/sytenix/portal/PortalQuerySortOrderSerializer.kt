/*
 * Serializer named by PortalQuerySortOrder's annotation, wrapping
 * PortalQuerySortOrderStringSerializer for the string form.
 */
package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

internal object PortalQuerySortOrderSerializer : StringTransformingSerializer<PortalQuerySortOrder>(
    serializer = PortalQuerySortOrderStringSerializer
)
