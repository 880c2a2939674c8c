/*
 * Wraps an estimate result's core object as a CoreElement, under a fixed JVM class name.
 */
@file:JvmName("EstimateTileCacheSizeResultKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

/**
 * Converted again on every read, since the getter stores nothing.
 */
public val EstimateTileCacheSizeResult.coreElementForEstimateTileCacheSizeResult: CoreElement
    get() = CoreElement.fromEstimateTileCacheSizeResult(coreEstimateTileCacheSizeResult)
