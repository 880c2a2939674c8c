package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A heatmap renderer is a type of renderer that creates maps that represent the distribution and
 * prevalence of point features using color.
 */
public class HeatmapRenderer internal constructor(
    internal val coreHeatmapRenderer: CoreHeatmapRenderer,
    addToCache: Boolean
) : Renderer(coreHeatmapRenderer) {

    /**
     * Factory builds HeatmapRenderer wrappers through this class's constructor reference.
     */
    internal object Factory : WrapperCachingFactory<CoreHeatmapRenderer, HeatmapRenderer>(::HeatmapRenderer)

    /**
     * The wrapper and its core object go to Factory.cache only when addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreHeatmapRenderer, this)
        }
    }

    /**
     * Creates a deep copy of this heatmap renderer.
     *
     * @return a new heatmap renderer.
     */
    override fun clone(): HeatmapRenderer =
        Factory.convertToPublic(coreHeatmapRenderer.clone() as CoreHeatmapRenderer)!!
}
