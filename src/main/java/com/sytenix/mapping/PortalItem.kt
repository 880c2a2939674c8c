package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Builds a new CoreElement from the wrapped core item on every read.
 */
internal val PortalItem.coreElementForPortalItem: CoreElement
    get() = CoreElement.fromPortalItem(corePortalItem)
