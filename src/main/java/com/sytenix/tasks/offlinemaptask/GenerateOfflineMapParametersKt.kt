package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The [coreElementForGenerateOfflineMapParameters] property that returns the core element for GenerateOfflineMapParameters.
 */
internal val GenerateOfflineMapParameters.coreElementForGenerateOfflineMapParameters: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameters(coreGenerateOfflineMapParameters)
