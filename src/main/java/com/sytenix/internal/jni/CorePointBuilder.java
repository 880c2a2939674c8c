package com.sytenix.internal.jni;

/**
 * PointBuilder is used to construct a Point. The PointBuilder object can be constructed
 * from an existing Point or from a spatial reference.
 * <p>
 * You can query a PointBuilder for the x, y, m, and z coordinates. The
 * PointBuilder object is mutable and so its coordinates can be modified.
 */
public class CorePointBuilder extends CoreGeometryBuilder {

    /**
     * A zero handle gives null. Otherwise the private constructor's wrapper adopts the given
     * handle, and any handle it held is destroyed first.
     */
    public static CorePointBuilder createCorePointBuilderFromHandle(long handle) {
        if (0 != handle) {
            CorePointBuilder instance = new CorePointBuilder();
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    private CorePointBuilder() {}

    public CorePointBuilder(CorePoint geometry) {
        // A null point is passed as handle 0.
        mHandle = nativeCreateFromPoint((null != geometry) ? geometry.getHandle() : 0);
    }

    private static native long nativeCreateFromPoint(long geometry);

    /**
     * Creates a PointBuilder with the given spatial reference.
     */
    public CorePointBuilder(CoreSpatialReference spatialReference) {
        // A null spatial reference is passed as handle 0.
        mHandle = nativeCreateFromSpatialReference((null != spatialReference) ? spatialReference.getHandle() : 0);
    }

    private static native long nativeCreateFromSpatialReference(long spatialReference);

    /**
     * Gets the M (measure) coordinate of the PointBuilder.
     */
    public double getM() {
        return nativeGetM(getHandle());
    }

    private static native double nativeGetM(long handle);

    /**
     * Sets the M (measure) coordinate of the PointBuilder.
     */
    public void setM(double m) {
        // Setters change the native builder in place; no new object is created.
        nativeSetM(getHandle(), m);
    }

    private static native void nativeSetM(long handle, double m);

    /**
     * Gets the x coordinate of the PointBuilder.
     */
    public double getX() {
        return nativeGetX(getHandle());
    }

    private static native double nativeGetX(long handle);

    /**
     * Sets the x coordinate of the PointBuilder.
     */
    public void setX(double x) {
        nativeSetX(getHandle(), x);
    }

    private static native void nativeSetX(long handle, double x);

    /**
     * Gets the y coordinate of the PointBuilder.
     */
    public double getY() {
        return nativeGetY(getHandle());
    }

    private static native double nativeGetY(long handle);

    /**
     * Sets the y coordinate of the PointBuilder.
     */
    public void setY(double y) {
        nativeSetY(getHandle(), y);
    }

    private static native void nativeSetY(long handle, double y);

    /**
     * Gets the z coordinate of the PointBuilder.
     */
    public double getZ() {
        return nativeGetZ(getHandle());
    }

    private static native double nativeGetZ(long handle);

    /**
     * Sets the z coordinate of the PointBuilder.
     */
    public void setZ(double z) {
        nativeSetZ(getHandle(), z);
    }

    private static native void nativeSetZ(long handle, double z);

    /**
     * Normalizes the geometry.
     */
    public void normalize() {
        nativeNormalize(getHandle());
    }

    private static native void nativeNormalize(long handle);

    /**
     * Normalizes the geometry relative to the given envelope.
     */
    public void normalizeToEnvelope(CoreEnvelope envelope) {
        // A null envelope is passed as handle 0.
        nativeNormalizeToEnvelope(getHandle(), (null != envelope) ? envelope.getHandle() : 0);
    }

    private static native void nativeNormalizeToEnvelope(long handle, long envelope);

    /**
     * Normalizes the geometry centered relative to a specific point.
     */
    public void normalizeToPointClosestTo(CorePoint point) {
        // A null point is passed as handle 0.
        nativeNormalizeToPointClosestTo(getHandle(), (null != point) ? point.getHandle() : 0);
    }

    private static native void nativeNormalizeToPointClosestTo(long handle, long point);

    /**
     * Offsets the PointBuilder object, adjusting both x and y by the
     * specified amounts.
     */
    public void offsetBy(double deltaX, double deltaY) {
        // Deltas are added to the current values, e.g. (10, 5) offset by (2, -3) becomes (12, 2).
        nativeOffsetBy(getHandle(), deltaX, deltaY);
    }

    private static native void nativeOffsetBy(long handle, double deltaX, double deltaY);

    /**
     * Sets the x and y coordinates of the PointBuilder.
     */
    public void setXY(double x, double y) {
        // Sets both coordinates in one native call instead of calling setX and setY.
        nativeSetXY(getHandle(), x, y);
    }

    private static native void nativeSetXY(long handle, double x, double y);
}
