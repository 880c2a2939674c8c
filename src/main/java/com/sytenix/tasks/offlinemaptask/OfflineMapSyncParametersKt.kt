/*
 * Builds a CoreElement from the core parameters object that every property setter writes into.
 */
@file:JvmName("OfflineMapSyncParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

public fun OfflineMapSyncParameters.getCoreElementForOfflineMapSyncParameters(): CoreElement {
    return CoreElement.fromOfflineMapSyncParameters(coreOfflineMapSyncParameters)
}
