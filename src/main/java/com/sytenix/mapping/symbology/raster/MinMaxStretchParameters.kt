package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMinMaxStretchParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds per-band minimum and maximum values, matched by band index. The constructor builds two
 * separate FLOAT64 core vectors. Each getter reads the core vector on every access instead of
 * caching a list.
 */
public class MinMaxStretchParameters internal constructor(
    internal val coreMinMaxStretchParameters: CoreMinMaxStretchParameters
) : StretchParameters(coreMinMaxStretchParameters) {

    /** The max values for each band. */
    public val maxValues: List<Double>
        get() = coreMinMaxStretchParameters.maxValues.convertToPublic()

    /** The min values for each band. */
    public val minValues: List<Double>
        get() = coreMinMaxStretchParameters.minValues.convertToPublic()

    /**
     * Create a MinMaxStretchParameters from an array of minimum and maximum values.
     */
    public constructor(minValues: Iterable<Double>, maxValues: Iterable<Double>) : this(
        CoreMinMaxStretchParameters(
            minValues.createCoreVector(CoreElementType.FLOAT64),
            maxValues.createCoreVector(CoreElementType.FLOAT64)
    ))

    /**
     * Wrapping Factory for converting core to public API.
     */
    internal object Factory : WrappingFactory<CoreMinMaxStretchParameters, MinMaxStretchParameters>(
        ::MinMaxStretchParameters
    )
}
