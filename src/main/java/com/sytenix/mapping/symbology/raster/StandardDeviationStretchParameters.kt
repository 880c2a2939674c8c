package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStandardDeviationStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The standard deviation raster stretch parameters.
 *
 *  @property factor The standard deviation factor for the renderer.
 * A common value is 2.0.
 * A value of 1.0 will saturate all pixels below and
 * above 1 standard deviation of the mean value.
 */
public class StandardDeviationStretchParameters internal constructor(
    internal val coreStandardDeviationStretchParameters: CoreStandardDeviationStretchParameters
) : StretchParameters(coreStandardDeviationStretchParameters) {

    /**
     * Read from the core object on every access, not stored in this wrapper.
     */
    public val factor: Double
        get() = coreStandardDeviationStretchParameters.factor

    /**
     * The factor goes to the core unchecked here; with 2.0, pixels beyond two standard deviations
     * from the mean saturate.
     */
    public constructor(factor: Double): this(CoreStandardDeviationStretchParameters(factor))

    internal object Factory :
        WrappingFactory<CoreStandardDeviationStretchParameters, StandardDeviationStretchParameters>(
            ::StandardDeviationStretchParameters
        )
}
