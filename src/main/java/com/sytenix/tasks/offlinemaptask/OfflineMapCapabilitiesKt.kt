package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The [coreElementForOfflineMapCapabilities] property that returns the core element for OfflineMapCapabilities.
 */
internal val OfflineMapCapabilities.coreElementForOfflineMapCapabilities: CoreElement
    get() = CoreElement.fromOfflineMapCapabilities(coreOfflineMapCapabilities)
