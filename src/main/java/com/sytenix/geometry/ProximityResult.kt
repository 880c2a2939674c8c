package com.sytenix.geometry

import com.sytenix.internal.jni.CoreProximityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of a proximity operation.
 *
 * @property coordinate the resulting coordinate of the nearest vertex location.
 * @property distance the distance between the starting geometry and the resulting coordinate.
 * @property partIndex the 0-based index of the part.
 *   This value is -1 if the resulting location is a point.
 * @property pointIndex the 0-based index of the point within a part or coincident points within a multipoint.
 *   This value is -1 if the resulting location is a single point.
 */
public class ProximityResult internal constructor(
    internal val coreProximityResult: CoreProximityResult
) {

    /**
     * The point is converted on first access and then reused, so repeated reads return the same
     * instance.
     */
    public val coordinate: Point by lazy {
        Point.Factory.convertToPublic(coreProximityResult.coordinate)!!
    }

    public val distance: Double
        get() = coreProximityResult.distance

    /**
     * The core index is narrowed with toInt. The documented -1 marks a result that is a point.
     */
    public val partIndex: Int
        get() = coreProximityResult.partIndex.toInt()

    public val pointIndex: Int
        get() = coreProximityResult.pointIndex.toInt()

    public companion object {
        @Deprecated(
            "as of 200.3.0, use -1 to check indices for validity, see [partIndex] and [pointIndex].",
        )
        // This value is read from the core once, when the companion object is initialized.
        public val npos: Int = CoreProximityResult.npos().toInt()
    }

    internal object Factory : WrappingFactory<CoreProximityResult, ProximityResult>(
        ::ProximityResult
    )
}
