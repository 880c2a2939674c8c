/*
 * Wraps a native analysis object, passing visibility reads and writes straight through to it and
 * mapping its type to the public type objects.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis

public sealed class Analysis(internal val coreAnalysis: CoreAnalysis) {

    /**
     * Whether the analysis is visible.
     */
    public var isVisible: Boolean
        get() = coreAnalysis.isVisible
        set(value) {
            coreAnalysis.isVisible = value
        }

    /**
     * Mapped again on every read, this throws IllegalArgumentException for a native type with no
     * listed case.
     */
    internal val objectType: AnalysisType
        get() = AnalysisType.Factory.convertToPublic(coreAnalysis.objectType)

    internal object Factory : AnalysisFactory()


}
