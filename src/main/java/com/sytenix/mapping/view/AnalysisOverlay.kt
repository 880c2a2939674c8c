package com.sytenix.mapping.view

import com.sytenix.analysis.Analysis
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAnalysisOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**An overlay class for holding analyses.
 *
 * Use the [analyses] property to get the list of analyses assigned
 * to this overlay.
 */

public class AnalysisOverlay internal constructor(
    internal val coreAnalysisOverlay: CoreAnalysisOverlay,
    addToCache: Boolean
) {

    /** The list of analyses assigned to the analysis overlay.
     */
    public val analyses: MutableList<Analysis>
        get() = _analyses ?: coreAnalysisOverlay.analyses.convertToPublic<Analysis>().also { _analyses = it }

    /**
     * Filled on the first read of analyses, so every later read returns the same list object
     * instead of converting the core list again.
     */
    private var _analyses: MutableListImpl<Analysis>? = null

    /**
     * Only constructions that ask for it are registered, so the factory can look this wrapper up
     * again from its core overlay.
     */
    init {
        if (addToCache) {
            Factory.cache(coreAnalysisOverlay, this)
        }
    }

    /** Controls the visibility of the overlay.
     * Set to 'true' to enable analysis overlay or 'false' to hide it.
     */
    public var isVisible: Boolean
        get() = coreAnalysisOverlay.isVisible
        set(value) { coreAnalysisOverlay.isVisible = value }

    /**
     * Passes true to the primary constructor, so init registers the new overlay in the cache
     * before the given analyses are added. The default empty list leaves the overlay with no
     * analyses.
     */
    public constructor(analyses: Iterable<Analysis> = emptyList()) : this(CoreAnalysisOverlay(), true) {
        this.analyses.addAll(analyses)
    }

    internal object Factory : WrapperCachingFactory<CoreAnalysisOverlay, AnalysisOverlay>(::AnalysisOverlay)
}
