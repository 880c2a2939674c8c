/*
 * Turns a SyncLayerOption's core object into a CoreElement for internal use.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

/**
 * No backing field, so every read calls the conversion again.
 */
internal val SyncLayerOption.coreElementForSyncLayerOption
    get() = CoreElement.fromSyncLayerOption(coreSyncLayerOption)
