@file:JvmName("AnalysisOverlayKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * An Element wrapping a CoreAnalysisOverlay.
 */
internal val AnalysisOverlay.coreElementForAnalysisOverlay: CoreElement
    get() = CoreElement.fromAnalysisOverlay(coreAnalysisOverlay)
