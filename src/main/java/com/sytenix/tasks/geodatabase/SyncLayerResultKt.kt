/*
 * Turns a SyncLayerResult's core object into a CoreElement for internal use.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

/**
 * No backing field, so every read calls the conversion again.
 */
internal val SyncLayerResult.coreElementForSyncLayerResult
    get() = CoreElement.fromSyncLayerResult(coreSyncLayerResult)
