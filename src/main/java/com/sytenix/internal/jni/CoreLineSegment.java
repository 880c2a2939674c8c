/*
 * Builds native line segments from two points or from raw coordinates, in 2D or 3D and optionally
 * with a spatial reference. Each constructor stores the resulting handle in the inherited mHandle.
 * Object arguments are passed by handle, with null sent as 0. Existing handles and the angle-based
 * factory go through createCoreLineSegmentFromHandle, which returns null for a zero handle.
 */
package com.sytenix.internal.jni;

public class CoreLineSegment extends CoreSegment {

    /**
     * The new segment takes ownership of a non-zero handle. The private constructor leaves mHandle
     * at 0 until it is assigned here.
     */
    public static CoreLineSegment createCoreLineSegmentFromHandle(long handle) {
        if (handle != 0) {
            CoreLineSegment obj = new CoreLineSegment();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    // CoreLineSegment constructor
    private CoreLineSegment() {
    }

    // CoreLineSegment constructor - FromPoints
    public CoreLineSegment(CorePoint startPoint, CorePoint endPoint) {
        // Null start or end points are sent as handle 0 rather than rejected here.
        mHandle = nativeCreate(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0);
    }

    // CoreLineSegment constructor - FromPointsSpatialReference
    public CoreLineSegment(CorePoint startPoint, CorePoint endPoint, CoreSpatialReference reference) {
        // Same as the two-point form, plus the spatial reference handle, or 0 for null.
        mHandle = nativeCreateWithSpatialReference(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0, reference != null ? reference.getHandle() : 0);
    }

    // CoreLineSegment constructor - FromXYandXY
    public CoreLineSegment(double x1, double y1, double x2, double y2) {
        // (x1, y1) and (x2, y2) are the two endpoints, so (0, 0, 3, 4) joins (0, 0) and (3, 4).
        mHandle = nativeCreateWithXY(x1, y1, x2, y2);
    }

    // CoreLineSegment constructor - FromXYandXYSpatialReference
    public CoreLineSegment(double x1, double y1, double x2, double y2, CoreSpatialReference reference) {
        // The coordinates follow the plain XY form, with the reference sent as 0 when null.
        mHandle = nativeCreateWithXYSpatialReference(x1, y1, x2, y2, reference != null ? reference.getHandle() : 0);
    }

    // CoreLineSegment constructor - FromXYZandXYZ
    public CoreLineSegment(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Same as the XY form, with a z value for each endpoint.
        mHandle = nativeCreateWithXYZ(x1, y1, z1, x2, y2, z2);
    }

    // CoreLineSegment constructor - FromXYZandXYZSpatialReference
    public CoreLineSegment(double x1, double y1, double z1, double x2, double y2, double z2, CoreSpatialReference reference) {
        // A null spatial reference is passed as 0, as in the other constructors.
        mHandle = nativeCreateWithXYZSpatialReference(x1, y1, z1, x2, y2, z2, reference != null ? reference.getHandle() : 0);
    }

    public static CoreLineSegment createLineAtAngleFromStartPoint(CorePoint startPoint, double angleDegrees, double length) {
        // The start point, the angle in degrees and the length go to native code. A zero result
        // comes back as null, so callers should check for it.
        return CoreLineSegment.createCoreLineSegmentFromHandle(nativeCreateLineAtAngleFromStartPoint(startPoint != null ? startPoint.getHandle() : 0, angleDegrees, length));
    }

    private static native long nativeCreate(long startHandle, long endHandle);

    private static native long nativeCreateLineAtAngleFromStartPoint(long startPointHandle, double angleDegrees, double length);

    private static native long nativeCreateWithSpatialReference(long startHandle, long endHandle, long spatialReferenceHandle);

    private static native long nativeCreateWithXY(double x1, double y1, double x2, double y2);

    private static native long nativeCreateWithXYSpatialReference(double x1, double y1, double x2, double y2, long spatialReferenceHandle);

    private static native long nativeCreateWithXYZ(double x1, double y1, double z1, double x2, double y2, double z2);

    private static native long nativeCreateWithXYZSpatialReference(double x1, double y1, double z1, double x2, double y2, double z2, long spatialReferenceHandle);
}
