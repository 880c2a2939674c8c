/*
 * Wraps a native KML icon style and adds icon, scale, heading and hot spot to what
 * `CoreKMLColorStyle` provides. Accessors forward the handle to JNI. Getters for object-valued
 * properties return new wrappers, or null when the native handle is 0. Setters send 0L for null.
 */
package com.sytenix.internal.jni;

public class CoreKMLIconStyle extends CoreKMLColorStyle {
    /**
     * Adopts an existing handle, and the wrapper then owns it; the `nativeDestroy` called here is
     * the one this class inherits. Handle 0 gives null.
     */
    public static CoreKMLIconStyle createCoreKMLIconStyleFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLIconStyle oJavaObj = new CoreKMLIconStyle();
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
     * Private, so handle-less instances come only from the factory.
     */
    private CoreKMLIconStyle() {
    }

    /**
     * A null icon is sent as 0L together with the given scale.
     */
    public CoreKMLIconStyle(CoreKMLIcon icon, double scale) {
        this.mHandle = nativeCreateWithIconAndScale(icon != null ? icon.getHandle() : 0L, scale);
    }

    public double getHeading() {
        return nativeGetHeading(this.getHandle());
    }

    public void setHeading(double value) {
        nativeSetHeading(this.getHandle(), value);
    }

    /**
     * Wraps the returned handle in a new `CoreKMLImageCoordinate`, or returns null if that handle
     * is 0.
     */
    public CoreKMLImageCoordinate getHotSpot() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetHotSpot(this.getHandle()));
    }

    public void setHotSpot(CoreKMLImageCoordinate value) {
        nativeSetHotSpot(this.getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * Each call returns a new `CoreKMLIcon` wrapper, or null for handle 0.
     */
    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(this.getHandle()));
    }

    public void setIcon(CoreKMLIcon value) {
        nativeSetIcon(this.getHandle(), value != null ? value.getHandle() : 0L);
    }

    public double getScale() {
        return nativeGetScale(this.getHandle());
    }

    public void setScale(double value) {
        nativeSetScale(this.getHandle(), value);
    }

    private static native double nativeGetHeading(long handle);

    private static native long nativeGetHotSpot(long handle);

    private static native long nativeGetIcon(long handle);

    private static native double nativeGetScale(long handle);

    private static native void nativeSetHeading(long handle, double value);

    private static native void nativeSetHotSpot(long handle, long newHotSpot);

    private static native void nativeSetIcon(long handle, long newIcon);

    private static native void nativeSetScale(long handle, double newScale);

    private static native long nativeCreateWithIconAndScale(long icon, double scale);
}
