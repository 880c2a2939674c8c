/*
 * Converts a sync layer result into a CoreElement built from the core object it wraps.
 */
@file:JvmName("OfflineMapSyncLayerResultKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

public fun OfflineMapSyncLayerResult.getCoreElementForOfflineMapSyncLayerResult(): CoreElement {
    return CoreElement.fromOfflineMapSyncLayerResult(coreOfflineMapSyncLayerResult)
}
