@file:JvmName("GenerateOfflineMapParameterOverridesKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The CoreElement wrapping the core parameter overrides.
 */
public val GenerateOfflineMapParameterOverrides.coreElementForGenerateOfflineMapParameterOverrides: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameterOverrides(
        coreGenerateOfflineMapParameterOverrides
    )
