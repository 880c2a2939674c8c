/*
 * Adds line-specific properties to the symbol wrapper: anti-aliasing, color and width, each read
 * or written through the inherited handle. The color getter wraps a new CoreColor around the
 * returned handle. The color setter passes the given color's handle, or 0 for null.
 */
package com.sytenix.internal.jni;

public class CoreLineSymbol extends CoreSymbol {

    /**
     * A zero handle yields null; otherwise the symbol takes over that handle.
     */
    public static CoreLineSymbol createCoreLineSymbolFromHandle(long handle) {
        if (handle != 0) {
            CoreLineSymbol obj = new CoreLineSymbol();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }

        return null;
    }

    protected CoreLineSymbol() {
    }

    public boolean getAntiAlias() {
        return nativeGetAntiAlias(getHandle());
    }

    public void setAntiAlias(boolean antiAlias) {
        nativeSetAntiAlias(getHandle(), antiAlias);
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor color) {
        nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
    }

    public float getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setWidth(float width) {
        nativeSetWidth(getHandle(), width);
    }

    /**
     * Compares the two native symbols by handle, sending 0 for null. It is an overload taking
     * CoreLineSymbol, so a call whose argument is typed as Object resolves to Object.equals
     * instead.
     */
    public boolean equals(CoreLineSymbol other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    private static native boolean nativeEquals(long handle, long other);

    private static native boolean nativeGetAntiAlias(long handle);

    private static native long nativeGetColor(long handle);

    private static native float nativeGetWidth(long handle);

    private static native void nativeSetAntiAlias(long handle, boolean antiAlias);

    private static native void nativeSetColor(long handle, long color);

    private static native void nativeSetWidth(long handle, float width);
}
