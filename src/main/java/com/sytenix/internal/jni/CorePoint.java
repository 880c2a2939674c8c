/*
 * Wraps a native point geometry through the handle inherited from CoreGeometry. The constructors
 * build 2D or 3D points, optionally with a spatial reference. Points with a measure come only from
 * static factories, which wrap the handle returned by native code. Each getter reads its
 * coordinate from the native object on every call.
 */
package com.sytenix.internal.jni;

/**
 * Point geometries define a position in either 2D (x and y fields) or 3D
 * space (x, y, z fields). Each point may optionally include measurement
 * values (m field).
 */
public class CorePoint extends CoreGeometry {

    public static CorePoint createCorePointFromHandle(long handle) {
        if (0 != handle) {
            CorePoint instance = new CorePoint();
            // The private constructor assigns no handle, so this destroy runs only if the
            // CoreGeometry constructor created one. The given handle then becomes owned by the
            // returned point.
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    /**
     * Leaves the handle for createCorePointFromHandle to assign.
     */
    private CorePoint() {}

    public CorePoint(double x, double y) {
        mHandle = nativeCreateWithXY(x, y);
    }

    private static native long nativeCreateWithXY(double x, double y);

    public CorePoint(double x, double y, CoreSpatialReference spatialReference) {
        // A null spatial reference is passed to native code as handle 0.
        mHandle = nativeCreateWithXYSpatialReference(x, y, (null != spatialReference) ? spatialReference.getHandle() : 0);
    }

    private static native long nativeCreateWithXYSpatialReference(double x, double y, long spatialReference);

    public CorePoint(double x, double y, double z) {
        mHandle = nativeCreateWithXYZ(x, y, z);
    }

    private static native long nativeCreateWithXYZ(double x, double y, double z);

    public CorePoint(double x, double y, double z, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithXYZSpatialReference(x, y, z, (null != spatialReference) ? spatialReference.getHandle() : 0);
    }

    private static native long nativeCreateWithXYZSpatialReference(double x, double y, double z, long spatialReference);

    /**
     * Gets the M value.
     */
    public double getM() {
        // No Java-side copy of the coordinates exists; the value always comes from the native
        // object behind the handle.
        return nativeGetM(getHandle());
    }

    private static native double nativeGetM(long handle);

    /**
     * Gets the X value.
     */
    public double getX() {
        return nativeGetX(getHandle());
    }

    private static native double nativeGetX(long handle);

    /**
     * Gets the Y value.
     */
    public double getY() {
        return nativeGetY(getHandle());
    }

    private static native double nativeGetY(long handle);

    /**
     * Gets the Z value.
     */
    public double getZ() {
        return nativeGetZ(getHandle());
    }

    private static native double nativeGetZ(long handle);

    public static CorePoint createWithM(double x, double y, double m) {
        // A constructor taking (x, y, m) would have the same signature as the (x, y, z) one, so
        // measured points are built through these factories. A zero handle from native code yields
        // null.
        return createCorePointFromHandle(nativeCreateWithM(x, y, m));
    }

    private static native long nativeCreateWithM(double x, double y, double m);

    public static CorePoint createWithMSpatialReference(double x, double y, double m, CoreSpatialReference spatialReference) {
        return createCorePointFromHandle(nativeCreateWithMSpatialReference(x, y, m, (null != spatialReference) ? spatialReference.getHandle() : 0));
    }

    private static native long nativeCreateWithMSpatialReference(double x, double y, double m, long spatialReference);

    /**
     * Same wrapping as createWithM, with z and m supplied together; a failed native creation
     * returns null instead of a point.
     */
    public static CorePoint createWithZM(double x, double y, double z, double m) {
        return createCorePointFromHandle(nativeCreateWithZM(x, y, z, m));
    }

    private static native long nativeCreateWithZM(double x, double y, double z, double m);

    public static CorePoint createWithZMSpatialReference(double x, double y, double z, double m, CoreSpatialReference spatialReference) {
        return createCorePointFromHandle(nativeCreateWithZMSpatialReference(x, y, z, m, (null != spatialReference) ? spatialReference.getHandle() : 0));
    }

    private static native long nativeCreateWithZMSpatialReference(double x, double y, double z, double m, long spatialReference);
}
