/*
 * Models segment kinds as a closed set of singleton objects. Each one keeps its native enum value
 * in coreSegmentType so it can be passed back to native calls. The nested Factory does the reverse
 * mapping, from native value to singleton.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegmentType

/**
 * The segment type.
 */
public sealed class SegmentType private constructor(internal val coreSegmentType: CoreSegmentType) {

    /**
     * A line segment.
     */
    public object LineSegment : SegmentType(CoreSegmentType.LINESEGMENT)

    /**
     * A cubic Bezier segment.
     */
    public object CubicBezierSegment : SegmentType(CoreSegmentType.CUBICBEZIERSEGMENT)

    /**
     * An elliptic arc segment.
     */
    public object EllipticArcSegment : SegmentType(CoreSegmentType.ELLIPTICARCSEGMENT)

    /**
     * Unknown type of segment.
     */
    public object Unknown : SegmentType(CoreSegmentType.UNKNOWN)

    internal object Factory {

        /**
         * Returns the same singleton for a given value on every call, so results can be compared
         * by identity. Any native value not listed here throws IllegalArgumentException.
         */
        fun convertToPublic(coreSegmentType: CoreSegmentType) : SegmentType {
            return when (coreSegmentType) {
                // UNKNOWN has its own singleton, so it is returned normally instead of falling
                // into the throwing branch.
                CoreSegmentType.UNKNOWN -> Unknown
                CoreSegmentType.LINESEGMENT -> LineSegment
                CoreSegmentType.CUBICBEZIERSEGMENT -> CubicBezierSegment
                CoreSegmentType.ELLIPTICARCSEGMENT -> EllipticArcSegment
                else -> throw IllegalArgumentException("Could not convert internal CoreSegmentType enum value to public type.")
            }
        }
    }
}
