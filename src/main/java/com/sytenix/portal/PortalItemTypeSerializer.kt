package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * A serializer that serializes and deserializes a subtype of [PortalItemType].
 */
internal object PortalItemTypeSerializer:
    StringTransformingSerializer<PortalItemType>(PortalItemTypeStringSerializer)
