package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The [coreElementForOfflineCapability] property that returns the core element for OfflineCapability.
 */
internal val OfflineCapability.coreElementForOfflineCapability: CoreElement
    get() = CoreElement.fromOfflineCapability(coreOfflineCapability)
