package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * A serializer that serializes and deserializes a subtype of [PortalItemType].
 */
internal object PortalItemTypeStringSerializer:
    SealedClassStringSerializer<PortalItemType>(PortalItemType)
