package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLevelOfDetail
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *  Describes a level of detail in a tiling scheme, including the level ID, scale and resolution.
 */
public class LevelOfDetail internal constructor(
    internal val coreLevelOfDetail: CoreLevelOfDetail
) {

    /**
     * Returns the level ID of this level of detail
     */
    public val level: Int
        get() = coreLevelOfDetail.level

    /**
     * Returns the resolution at this level of detail
     */
    public val resolution: Double
        get() = coreLevelOfDetail.resolution

    /**
     * Returns the scale at this level of detail
     */
    public val scale: Double
        get() = coreLevelOfDetail.scale

    /**
     * Builds a new core object from the three values. The getters read back from that core object,
     * so no separate copy of level, resolution or scale is kept here.
     */
    public constructor(level: Int, resolution: Double, scale: Double) : this(CoreLevelOfDetail(level, resolution, scale))

    /**
     * Lets internal code wrap an existing core object in this public type through the internal
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreLevelOfDetail, LevelOfDetail>(::LevelOfDetail)
}
