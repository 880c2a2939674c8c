/*
 * Maps a native segment wrapper to its public segment class. It reads the wrapper's reported
 * object type, casts it to the matching native class, and hands it to that class's own factory.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.jni.CoreSegment
import com.sytenix.internal.jni.CoreSegmentType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts a [CoreSegment] to its public [Segment] type.
 */
public open class SegmentFactory : ArcGISFactory<CoreSegment, Segment>() {

    /**
     * A null input gives null. A type outside the three handled cases, such as UNKNOWN, also gives
     * null instead of throwing.
     */
    override fun convertToPublic(coreObject: CoreSegment?): Segment? {
        return coreObject?.let {
            when (it.objectType) {
                // Each cast relies on objectType matching the runtime class. The !! assumes the
                // per-type factory returns non-null for a non-null input.
                CoreSegmentType.LINESEGMENT ->
                    LineSegment.Factory.convertToPublic(it as CoreLineSegment)!!

                CoreSegmentType.CUBICBEZIERSEGMENT ->
                    CubicBezierSegment.Factory.convertToPublic(it as CoreCubicBezierSegment)!!

                CoreSegmentType.ELLIPTICARCSEGMENT ->
                    EllipticArcSegment.Factory.convertToPublic(it as CoreEllipticArcSegment)!!

                else -> null
            }
        }
    }
}
