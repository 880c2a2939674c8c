/*
 * Wraps a native histogram-equalization stretch parameter object as public StretchParameters; the
 * no-argument constructor creates a new native object, and Factory wraps existing native handles.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHistogramEqualizationStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The same native object is kept here with its specific type and also passed to the base class.
 */
public class HistogramEqualizationStretchParameters internal constructor(
    internal val coreHistogramEqualizationStretchParameters: CoreHistogramEqualizationStretchParameters
) : StretchParameters(coreHistogramEqualizationStretchParameters) {

    /**
     * Creates the HistogramEqualizationStretchParameters object.
     */
    public constructor() : this(CoreHistogramEqualizationStretchParameters())

    /**
     * Wrapping Factory for converting core to public API.
     */
    internal object Factory : WrappingFactory<
        CoreHistogramEqualizationStretchParameters, HistogramEqualizationStretchParameters>(
        ::HistogramEqualizationStretchParameters
    )
}
