package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A composite datum transformation between two different horizontal and vertical reference frames.
 *
 * See [groupTransformSteps][DatumTransformations.groupTransformSteps] and
 * [identifyDatumTransformations][DatumTransformations.identifyDatumTransformations].
 *
 * @property [steps] A sequence [HorizontalVerticalTransformationStep] objects that together describe the transformation from
 * a source horizontal and vertical reference frame to a target horizontal and vertical reference frame.
 */
public class HorizontalVerticalTransformation internal constructor(
    coreHorizontalVerticalTransformation: CoreHorizontalVerticalTransformation
) : DatumTransformation(coreHorizontalVerticalTransformation) {

    /**
     * Builds the core transformation from an array of the steps' core objects in iteration order.
     * The element type tag must name the step class for the core array. The steps property reads
     * these back from the core object and converts them again on every access, without caching.
     */
    internal constructor(steps: Iterable<HorizontalVerticalTransformationStep>): this(
        CoreHorizontalVerticalTransformation(
            steps.createCoreArray(CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP)
        )
    )

    /**
     * Returns the [coreHorizontalVerticalTransformation] as a [CoreHorizontalVerticalTransformation] type.
     */
    internal val coreHorizontalVerticalTransformation: CoreHorizontalVerticalTransformation =
        coreHorizontalVerticalTransformation

    /**
     * The steps that describe the transformation.
     */
    public val steps: List<HorizontalVerticalTransformationStep>
        get() = coreHorizontalVerticalTransformation.steps.convertToPublic()

    /**
     * Creates a [HorizontalVerticalTransformation] with a single step that describes the transformation.
     *
     * @param step the step that describes the transformation.
     */
    public constructor(step: HorizontalVerticalTransformationStep) : this(
        CoreHorizontalVerticalTransformation(
            step.coreHorizontalVerticalTransformationStep
        )
    )

    /**
     * Wraps existing core transformations through the internal primary constructor, so every
     * instance created here is backed by the supplied core object.
     */
    internal object Factory : WrappingFactory<CoreHorizontalVerticalTransformation,
            HorizontalVerticalTransformation>(
        ::HorizontalVerticalTransformation
    )
}
