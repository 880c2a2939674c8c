package com.sytenix.internal.jni;

/**
 * Wraps a native cubic Bezier segment. Its points are given to the constructor, and only the
 * control points can be read back from this class.
 */
public class CoreCubicBezierSegment extends CoreSegment {
    /**
     * Creates a CoreCubicBezierSegment from a native handle.
     *
     * @param handle The native handle for the CoreCubicBezierSegment.
     * @return A new CoreCubicBezierSegment instance, or null if the native handle is 0.
     */
    public static CoreCubicBezierSegment createCoreCubicBezierSegmentFromHandle(long handle) {
        // A zero handle returns null rather than a wrapper around nothing. Otherwise the new
        // wrapper owns the handle, and disposing the wrapper destroys it.
        if (handle != 0) {
            CoreCubicBezierSegment coreCubicBezierSegment = new CoreCubicBezierSegment();
            // Destroys anything the superclass constructor allocated before the given handle
            // replaces it, so that allocation is not leaked.
            if (coreCubicBezierSegment.mHandle != 0) {
                nativeDestroy(coreCubicBezierSegment.mHandle);
            }
            coreCubicBezierSegment.mHandle = handle;
            return coreCubicBezierSegment;
        }
        return null;
    }

    private CoreCubicBezierSegment() {
    }

    /**
     * Creates a cubic Bezier segment from its end points and control points.
     *
     * @param begin             Beginning point of a segment.
     * @param controlPoint1     The first control point.
     * @param controlPoint2     The second control point.
     * @param end               End point of a segment.
     * @param spatialReference  The spatial reference of the cubic bezier segment.
     */
    public CoreCubicBezierSegment(CorePoint begin, CorePoint controlPoint1, CorePoint controlPoint2, CorePoint end, CoreSpatialReference spatialReference) {
        // Each null argument is sent to the native side as handle 0.
        mHandle = nativeCreate(begin != null ? begin.getHandle() : 0, controlPoint1 != null ? controlPoint1.getHandle() : 0, controlPoint2 != null ? controlPoint2.getHandle() : 0, end != null ? end.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * Returns the first control point in a Bezier curve.
     *
     * @return The first control point in a Bezier curve.
     */
    public CorePoint getControlPoint1() {
        // Each call returns a new CorePoint wrapper, or null when the native side returns 0.
        return CorePoint.createCorePointFromHandle(nativeGetControlPoint1(getHandle()));
    }

    /**
     * Returns the second control point in a Bezier curve.
     *
     * @return The second control point in a Bezier curve
     */
    public CorePoint getControlPoint2() {
        return CorePoint.createCorePointFromHandle(nativeGetControlPoint2(getHandle()));
    }

    private static native long nativeCreate(long begin, long controlPoint1, long controlPoint2, long end, long spatialReference);
    private static native long nativeGetControlPoint1(long nativeHandle);
    private static native long nativeGetControlPoint2(long nativeHandle);
}
