/*
 * String serializer for PortalGroupSortField, using its companion to turn encodings into values.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

internal object PortalGroupSortFieldStringSerializer : SealedClassStringSerializer<PortalGroupSortField>(
    PortalGroupSortField
)
