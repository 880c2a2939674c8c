/*
 * Wraps an ExportTileCacheParameters' core parameters in a CoreElement for internal use.
 */
@file:JvmName("ExportTileCacheParametersKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

/**
 * The getter has no backing field, so each read calls the conversion again.
 */
internal val ExportTileCacheParameters.coreElementForExportTileCacheParameters: CoreElement
    get() = CoreElement.fromExportTileCacheParameters(coreExportTileCacheParameters)
