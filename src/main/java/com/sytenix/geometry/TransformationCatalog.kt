package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTransformationCatalog

/**
 * Finds the optimal transformation to go from one spatial reference to another.
 */
public object TransformationCatalog {

    /**
     * Gets an optimal transformation from an input to an output spatial reference.
     *
     * @param inputSpatialReference the spatial reference to transform from
     * @param outputSpatialReference the spatial reference to transform to
     * @param areaOfInterest select a transformation valid for this area
     * @param ignoreVertical if true, remove height transformations
     */
    public fun getTransformation(inputSpatialReference: SpatialReference, outputSpatialReference: SpatialReference, areaOfInterest: Envelope? = null, ignoreVertical: Boolean = false): DatumTransformation? =
        DatumTransformation.Factory.convertToPublic(CoreTransformationCatalog.getTransformationWithAreaOfInterestAndIgnoreVertical(inputSpatialReference.coreSpatialReference, outputSpatialReference.coreSpatialReference, areaOfInterest?.coreEnvelope, ignoreVertical))

    /**
     * Gets an ordered list of possible transformations from an input to an output spatial reference.
     *
     * @param inputSpatialReference the spatial reference to transform from
     * @param outputSpatialReference the spatial reference to transform to
     * @param areaOfInterest select a transformation valid for this area
     * @param ignoreVertical if true, remove height transformations
     */
    public fun getTransformationsBySuitability(inputSpatialReference: SpatialReference, outputSpatialReference: SpatialReference, areaOfInterest: Envelope? = null, ignoreVertical: Boolean = false): List<DatumTransformation> =
        CoreTransformationCatalog.getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(inputSpatialReference.coreSpatialReference, outputSpatialReference.coreSpatialReference, areaOfInterest?.coreEnvelope, ignoreVertical).convertToPublic()

    /**
     * The directory of the projection engine files.
     */
    public var projectionEngineDirectory: String
        get() = CoreTransformationCatalog.getProjectionEngineDirectory()
        set(value) = CoreTransformationCatalog.setProjectionEngineDirectory(value)
}
