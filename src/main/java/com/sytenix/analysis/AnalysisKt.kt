/*
 * Derives a native element from a wrapped analysis's native analysis object.
 */
@file:JvmName("AnalysisKt")

package com.sytenix.analysis

import com.sytenix.internal.jni.CoreElement

internal val Analysis.coreElementForAnalysis: CoreElement
    get() = CoreElement.fromAnalysis(coreAnalysis)
