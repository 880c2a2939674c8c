/*
 * Java wrapper for a native RGB color. It is created from one packed long value, from four
 * separate channel values, or by adopting an existing handle through the factory. Each getter
 * reads the packed value or a single channel from the native object, while the handle field and
 * nativeDestroy come from CoreColor.
 */
package com.sytenix.internal.jni;

public class CoreRGBColor extends CoreColor {

    /**
     * Returns null for handle 0; otherwise it destroys any handle already set during construction,
     * so that handle does not leak, and adopts the given one.
     */
    public static CoreRGBColor createCoreRGBColorFromHandle(long handle) {
        if (handle != 0) {
            CoreRGBColor ret = new CoreRGBColor();
            if (ret.mHandle != 0) {
                CoreRGBColor.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    public long getRGBA() {
        return nativeGetRGBA(getHandle());
    }

    public short getAlpha() {
        return nativeGetAlpha(getHandle());
    }

    public short getBlue() {
        return nativeGetBlue(getHandle());
    }

    public short getGreen() {
        return nativeGetGreen(getHandle());
    }

    public short getRed() {
        return nativeGetRed(getHandle());
    }

    /**
     * Leaves the handle for the factory to assign.
     */
    private CoreRGBColor() {
    }

    public CoreRGBColor(long color) {
        mHandle = nativeCreateFromRGBA(color);
    }

    public CoreRGBColor(short red, short green, short blue, short alpha) {
        mHandle = nativeCreateFromValues(red, green, blue, alpha);
    }

	// native methods

    private static native long nativeCreateFromRGBA(long value);
    
    /**
     * The Java constructor's alpha argument arrives here as the opacity parameter.
     */
    private static native long nativeCreateFromValues(short red, short green, short blue, short opacity);

    private static native long nativeGetRGBA(long handle);

    private static native short nativeGetAlpha(long handle); 

    private static native short nativeGetBlue(long handle); 

    private static native short nativeGetGreen(long handle); 

    private static native short nativeGetRed(long handle);    
    
}
