@file:JvmName("DownloadPreplannedOfflineMapParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Convert from the DownloadPreplannedOfflineMapParameters to the internal Element wrapper type.
 */
internal val DownloadPreplannedOfflineMapParameters.coreElementForDownloadPreplannedOfflineMapParameters: CoreElement
    get() = CoreElement.fromDownloadPreplannedOfflineMapParameters(coreDownloadPreplannedOfflineMapParameters)
