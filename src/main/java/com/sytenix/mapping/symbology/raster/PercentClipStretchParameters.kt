package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePercentClipStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Min and max go to the core object unchanged; no range or ordering check happens here. Both
 * getters read from the core object on every access.
 */
public class PercentClipStretchParameters internal constructor(
    internal val corePercentClipStretchParameters: CorePercentClipStretchParameters
) : StretchParameters(corePercentClipStretchParameters) {

    /** The maximum value used for the Percent Clip. */
    public val max: Double
        get() = corePercentClipStretchParameters.max

    /** The minimum value used for the Percent Clip. */
    public val min: Double
        get() = corePercentClipStretchParameters.min

    /**
     * Created a PercentClipStretchParameters from minimum and maximum values
     */
    public constructor(min: Double, max: Double) : this(
        CorePercentClipStretchParameters(min, max)
    )

    /**
     * Wrapping Factory for converting core to public API.
     */
    internal object Factory : WrappingFactory<
        CorePercentClipStretchParameters, PercentClipStretchParameters>(
        ::PercentClipStretchParameters
    )
}
