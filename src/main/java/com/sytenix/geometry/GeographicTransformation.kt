package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDatumTransformation
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A GeographicTransformation is a set of geographic transformation steps to be composed and applied
 * as parameters to a geographic transformation operation.
 */
public class GeographicTransformation(
    internal val coreGeographicTransformation: CoreGeographicTransformation
) : DatumTransformation(coreGeographicTransformation as CoreDatumTransformation) {

    /**
     * Constructor for GeographicTransformation from a collection of geographic transformation steps.
     *
     * @param steps a collection of geographic transformation steps
     */
    public constructor(
        steps: Iterable<GeographicTransformationStep>
    ) : this(
        CoreGeographicTransformation(
            steps.createCoreArray(CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP)
        ),
    )

    /**
     * Constructor for GeographicTransformation from a single geographic transformation step.
     *
     * @param step a geographic transformation step
     */
    public constructor(
        step: GeographicTransformationStep
    ) : this(
        CoreGeographicTransformation(step.coreGeographicTransformationStep),
    )

    /**
     * A list of geographic transformation steps that comprise the geographic transformation.
     */
    public val steps: List<GeographicTransformationStep>
        get() = coreGeographicTransformation.steps.convertToPublic()

    /**
     * Factory class for GeographicTransformation.
     */
    internal object Factory : WrappingFactory<CoreGeographicTransformation, GeographicTransformation>(::GeographicTransformation)
}
