/*
 * Wraps a native KML screen overlay node, an icon with a colour, a draw order, a rotation and four
 * image coordinates: overlay, rotation, screen and size. Each getter asks native code for a handle
 * or a primitive and wraps any handle with the matching type's factory. Each setter sends the Java
 * object's handle, or 0 for null, or forwards the primitive unchanged. Instances are built from an
 * icon or adopted from an existing handle by the factory.
 */
package com.sytenix.internal.jni;

public class CoreKMLScreenOverlay extends CoreKMLNode {

    /**
     * Returns null for 0. Otherwise it wraps the handle, first destroying any native object that
     * the empty constructor produced.
     */
    public static CoreKMLScreenOverlay createCoreKMLScreenOverlayFromHandle(long handle) {
        CoreKMLScreenOverlay result = null;
        if (handle != 0) {
            result = new CoreKMLScreenOverlay();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    private CoreKMLScreenOverlay() {
    }

    public CoreKMLScreenOverlay(CoreKMLIcon icon) {
        // A null icon is sent as handle 0.
        mHandle = nativeCreateWithIcon(icon != null ? icon.getHandle() : 0);
    }

    private static native long nativeCreateWithIcon(long icon);

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }
    private static native long nativeGetColor(long handle);

    public void setColor(CoreColor value) {
        // A null colour is sent as handle 0.
        nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetColor(long handle, long value);

    public int getDrawOrder() {
        return nativeGetDrawOrder(getHandle());
    }
    private static native int nativeGetDrawOrder(long handle);

    public void setDrawOrder(int value) {
        // The int is forwarded unchanged; no range check happens on the Java side.
        nativeSetDrawOrder(getHandle(), value);
    }
    private static native void nativeSetDrawOrder(long handle, int value);

    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
    }
    private static native long nativeGetIcon(long handle);

    public void setIcon(CoreKMLIcon value) {
        nativeSetIcon(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetIcon(long handle, long value);

    public CoreKMLImageCoordinate getOverlayCoordinate() {
        // The overlay, rotation, screen and size coordinates share one wrapper type but each has
        // its own native getter and setter, so they are held separately.
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetOverlayCoordinate(getHandle()));
    }
    private static native long nativeGetOverlayCoordinate(long handle);

    public void setOverlayCoordinate(CoreKMLImageCoordinate value) {
        nativeSetOverlayCoordinate(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetOverlayCoordinate(long handle, long value);

    public double getRotation() {
        return nativeGetRotation(getHandle());
    }
    private static native double nativeGetRotation(long handle);

    public void setRotation(double value) {
        // The rotation is forwarded as given, with no range check or normalisation in Java.
        nativeSetRotation(getHandle(), value);
    }
    private static native void nativeSetRotation(long handle, double value);

    public CoreKMLImageCoordinate getRotationCoordinate() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetRotationCoordinate(getHandle()));
    }
    private static native long nativeGetRotationCoordinate(long handle);

    public void setRotationCoordinate(CoreKMLImageCoordinate value) {
        nativeSetRotationCoordinate(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetRotationCoordinate(long handle, long value);

    public CoreKMLImageCoordinate getScreenCoordinate() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetScreenCoordinate(getHandle()));
    }
    private static native long nativeGetScreenCoordinate(long handle);

    public void setScreenCoordinate(CoreKMLImageCoordinate value) {
        nativeSetScreenCoordinate(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetScreenCoordinate(long handle, long value);

    public CoreKMLImageCoordinate getSize() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetSize(getHandle()));
    }
    private static native long nativeGetSize(long handle);

    public void setSize(CoreKMLImageCoordinate value) {
        // A null size is sent as handle 0, as with the other coordinate setters.
        nativeSetSize(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetSize(long handle, long value);

}
