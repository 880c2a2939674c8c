/*
 * Handles sort orders as strings, resolving encodings through the PortalQuerySortOrder companion's
 * decoder map.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

internal object PortalQuerySortOrderStringSerializer : SealedClassStringSerializer<PortalQuerySortOrder>(
    sealedClassDecoder = PortalQuerySortOrder
)
