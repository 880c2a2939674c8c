package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSpatialReferencePrecisionDescriptor
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class that defines resolution and tolerance values for a spatial reference. Use member function in the class to access various resolution and tolerance values.
 */
public class SpatialReferencePrecisionDescriptor internal constructor(
    internal val coreSpatialReferencePrecisionDescriptor: CoreSpatialReferencePrecisionDescriptor
) {

    /**
     * Resolution for an entire spatial reference in the horizontal direction measured in the co-ordinate system units. It is
     * a measure of the smallest and significant separation between two horizontal ordinate values.
     */
    internal val xyResolution: Double
        get() = coreSpatialReferencePrecisionDescriptor.getXyResolution()

    /**
     * Tolerance in the horizontal direction as a measure of the smallest and significant separation between two horizontal
     * ordinate value.
     */
    internal val xyTolerance: Double
        get() = coreSpatialReferencePrecisionDescriptor.getXyTolerance()

    /**
     * Resolution for an entire spatial reference in the Z direction measured in the co-ordinate system units. It is a measure
     * of the smallest and significant separation between two ordinate z values.
     */
    internal val zResolution: Double
        get() = coreSpatialReferencePrecisionDescriptor.getZResolution()

    /**
     * Tolerance in the Z direction as a measure of the smallest and significant separation between two ordinate z value.
     */
    internal val zTolerance: Double
        get() = coreSpatialReferencePrecisionDescriptor.getZTolerance()

    /**
     * Sets the resolution in the horizontal direction.
     */
    public fun setXyResolution(xyResolution: Double) {
        // Writes straight to the core descriptor and keeps no copy here, so the internal getters
        // show the new value on their next read.
        coreSpatialReferencePrecisionDescriptor.setXYResolution(xyResolution)
    }

    /**
     * Sets the tolerance in the horizontal direction.
     */
    public fun setXyTolerance(xyTolerance: Double) {
        // No range check happens on this side; the value goes to the core descriptor unchanged.
        coreSpatialReferencePrecisionDescriptor.setXYTolerance(xyTolerance)
    }

    /**
     * Sets the resolution in the Z direction.
     */
    public fun setZResolution(zResolution: Double) {
        coreSpatialReferencePrecisionDescriptor.setZResolution(zResolution)
    }

    /**
     * Sets the tolerance in the Z direction.
     */
    public fun setZTolerance(zTolerance: Double) {
        coreSpatialReferencePrecisionDescriptor.setZTolerance(zTolerance)
    }

    /**
     * Builds the wrapper from a core descriptor through the internal constructor, so code outside
     * this module cannot construct one directly and gets instances through this factory or other
     * API.
     */
    internal object Factory : WrappingFactory<CoreSpatialReferencePrecisionDescriptor, SpatialReferencePrecisionDescriptor>(
        ::SpatialReferencePrecisionDescriptor
    )
}
