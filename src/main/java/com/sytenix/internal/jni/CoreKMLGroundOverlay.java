/*
 * Wraps a native ground overlay node whose handle and lifecycle come from `CoreKMLNode`, exposing
 * altitude, altitude mode, color, draw order, geometry, icon and rotation. Each getter and setter
 * forwards the handle to a JNI method. Getters for object-valued properties wrap the returned
 * handle in a new Java object. Setters send 0L when given null.
 */
package com.sytenix.internal.jni;

public class CoreKMLGroundOverlay extends CoreKMLNode {
    /**
     * Adopts a handle the native side already made; the returned wrapper owns it from then on.
     * Returns null for handle 0.
     */
    public static CoreKMLGroundOverlay createCoreKMLGroundOverlayFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLGroundOverlay oJavaObj = new CoreKMLGroundOverlay();
            if (oJavaObj.mHandle != 0) {
                nativeDestroy(oJavaObj.mHandle);
            }

            oJavaObj.mHandle = mHandle;
            return oJavaObj;
        } else {
            return null;
        }
    }

    /**
     * Private, so a wrapper without a native object can only come from the factory, which assigns
     * a handle straight away.
     */
    private CoreKMLGroundOverlay() {
    }

    /**
     * A null geometry or icon is sent as handle 0L; the native side decides whether that is
     * accepted.
     */
    public CoreKMLGroundOverlay(CoreGeometry geometry, CoreKMLIcon icon) {
        this.mHandle = nativeCreateWithGeometryIcon(geometry != null ? geometry.getHandle() : 0L, icon != null ? icon.getHandle() : 0L);
    }

    public double getAltitude() {
        return nativeGetAltitude(this.getHandle());
    }

    public void setAltitude(double altitude) {
        nativeSetAltitude(this.getHandle(), altitude);
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(this.getHandle()));
    }

    /**
     * A null value throws NullPointerException at `getValue()` before reaching the native side.
     */
    public void setAltitudeMode(CoreKMLAltitudeMode value) {
        nativeSetAltitudeMode(this.getHandle(), value.getValue());
    }

    /**
     * Returns a new wrapper for each call, so two calls give distinct Java objects even for the
     * same native color.
     */
    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(this.getHandle()));
    }

    public void setColor(CoreColor color) {
        nativeSetColor(this.getHandle(), color != null ? color.getHandle() : 0L);
    }

    public int getDrawOrder() {
        return nativeGetDrawOrder(this.getHandle());
    }

    public void setDrawOrder(int drawOrder) {
        nativeSetDrawOrder(this.getHandle(), drawOrder);
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
    }

    public void setGeometry(CoreGeometry geometry) {
        nativeSetGeometry(this.getHandle(), geometry != null ? geometry.getHandle() : 0L);
    }

    /**
     * `createCoreKMLIconFromHandle` returns null when the native side returns handle 0.
     */
    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(this.getHandle()));
    }

    public void setIcon(CoreKMLIcon icon) {
        nativeSetIcon(this.getHandle(), icon != null ? icon.getHandle() : 0L);
    }

    public double getRotation() {
        return nativeGetRotation(this.getHandle());
    }

    public void setRotation(double rotation) {
        nativeSetRotation(this.getHandle(), rotation);
    }

    private static native long nativeGetColor(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native long nativeGetIcon(long handle);

    private static native double nativeGetAltitude(long handle);

    private static native int nativeGetAltitudeMode(long handle);

    private static native double nativeGetRotation(long handle);

    private static native int nativeGetDrawOrder(long handle);

    private static native void nativeSetColor(long handle, long color);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native void nativeSetIcon(long handle, long icon);

    private static native void nativeSetAltitude(long handle, double altitude);

    private static native void nativeSetAltitudeMode(long handle, int altitudeMode);

    private static native void nativeSetRotation(long handle, double rotation);

    private static native void nativeSetDrawOrder(long handle, int drawOrder);

    private static native long nativeCreateWithGeometryIcon(long geometry, long icon);
}
