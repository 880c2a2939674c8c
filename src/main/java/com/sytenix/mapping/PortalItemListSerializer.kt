package com.sytenix.mapping

import com.sytenix.internal.io.ListOrSingletonSerializer

/**
 * The serializer for the list of [PortalItem]s.
 */
internal object PortalItemListSerializer : ListOrSingletonSerializer<PortalItem>(PortalItemSerializer)
