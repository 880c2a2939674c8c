/*
 * Wraps a native text marker symbol in a Java object that holds only a native handle. Every getter
 * and setter passes that handle to a static native method and converts the result: colors cross as
 * handles, enum properties as their int values, and strings come back as UTF-8 bytes. Instances
 * come either from the constructors, which create a native symbol, or from
 * createCoreTextSymbolFromHandle, which takes over an existing one.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTextSymbol extends CoreMarkerSymbol {

    /**
     * Takes over the given native handle without copying it, and a zero handle yields null. The
     * object is built through the public no-argument constructor, which already creates a native
     * symbol. That fresh symbol is destroyed before its handle is overwritten, so it is not left
     * behind.
     */
    public static CoreTextSymbol createCoreTextSymbolFromHandle(long handle) {
        if (handle != 0) {
            CoreTextSymbol obj = new CoreTextSymbol();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreTextSymbol() {
        mHandle = nativeCreate();
    }

    /**
     * A null color is sent as handle zero. Both alignments must be non-null because getValue is
     * called on them directly.
     */
    public CoreTextSymbol(String text, CoreColor color, float size, CoreHorizontalAlignment horizontalAlignment, CoreVerticalAlignment verticalAlignment) {
        mHandle = nativeCreateWith(text, color != null ? color.getHandle() : 0, size, horizontalAlignment.getValue(), verticalAlignment.getValue());
    }

    /**
     * Gets the background color of this text symbol.
     */
    public CoreColor getBackgroundColor() {
        return CoreColor.createFromHandle(nativeGetBackgroundColor(getHandle()));
    }

    public void setBackgroundColor(CoreColor value) {
        // A null value is sent to native code as handle zero; the halo and outline color setters
        // follow the same convention.
        nativeSetBackgroundColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Gets the color of this text symbol
     */
    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor value) {
        nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreFontDecoration getFontDecoration() {
        // The stored int is turned back into a constant by CoreFontDecoration.fromValue.
        return CoreFontDecoration.fromValue(nativeGetFontDecoration(getHandle()));
    }

    public void setFontDecoration(CoreFontDecoration value) {
        // value must not be null: getValue is called on it directly, so null throws
        // NullPointerException before native code is reached. The font style, font weight and
        // alignment setters keep the same rule.
        nativeSetFontDecoration(getHandle(), value.getValue());
    }

    public String getFontFamily() {
        // Native code returns the family as raw UTF-8 bytes. A null array becomes a null String
        // rather than an empty one.
        byte[] bytes = nativeGetFontFamily(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setFontFamily(String value) {
        // The String is handed to native code unchanged, unlike the getter, which decodes bytes in
        // Java.
        nativeSetFontFamily(getHandle(), value);
    }

    /**
     * Gets the font style of this text symbol
     */
    public CoreFontStyle getFontStyle() {
        return CoreFontStyle.fromValue(nativeGetFontStyle(getHandle()));
    }

    public void setFontStyle(CoreFontStyle value) {
        nativeSetFontStyle(getHandle(), value.getValue());
    }

    /**
     * Gets the font weight of this text symbol
     */
    public CoreFontWeight getFontWeight() {
        return CoreFontWeight.fromValue(nativeGetFontWeight(getHandle()));
    }

    public void setFontWeight(CoreFontWeight value) {
        nativeSetFontWeight(getHandle(), value.getValue());
    }

    public CoreColor getHaloColor() {
        return CoreColor.createFromHandle(nativeGetHaloColor(getHandle()));
    }

    public void setHaloColor(CoreColor value) {
        nativeSetHaloColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    public float getHaloWidth() {
        return nativeGetHaloWidth(getHandle());
    }

    public void setHaloWidth(float value) {
        nativeSetHaloWidth(getHandle(), value);
    }

    /**
     * Gets the type of horizontal alignment of the text symbol
     */
    public CoreHorizontalAlignment getHorizontalAlignment() {
        return CoreHorizontalAlignment.fromValue(nativeGetHorizontalAlignment(getHandle()));
    }

    public void setHorizontalAlignment(CoreHorizontalAlignment value) {
        nativeSetHorizontalAlignment(getHandle(), value.getValue());
    }

    public boolean getKerningEnabled() {
        return nativeGetKerningEnabled(getHandle());
    }

    public void setKerningEnabled(boolean value) {
        nativeSetKerningEnabled(getHandle(), value);
    }

    /**
     * Sets or gets outline color of the text.
     */
    public CoreColor getOutlineColor() {
        return CoreColor.createFromHandle(nativeGetOutlineColor(getHandle()));
    }

    public void setOutlineColor(CoreColor value) {
        nativeSetOutlineColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Sets or gets outline width of the text
     */
    public float getOutlineWidth() {
        return nativeGetOutlineWidth(getHandle());
    }

    public void setOutlineWidth(float value) {
        nativeSetOutlineWidth(getHandle(), value);
    }

    /**
     * Gets the size of this text symbol
     */
    public float getSize() {
        return nativeGetSize(getHandle());
    }

    public void setSize(float value) {
        nativeSetSize(getHandle(), value);
    }

    /**
     * Gets the text
     */
    public String getText() {
        // Decoded the same way as getFontFamily: UTF-8 bytes become a String, and null stays null.
        byte[] bytes = nativeGetText(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setText(String value) {
        nativeSetText(getHandle(), value);
    }

    /**
     * Gets the type of vertical alignment of the text symbol
     */
    public CoreVerticalAlignment getVerticalAlignment() {
        return CoreVerticalAlignment.fromValue(nativeGetVerticalAlignment(getHandle()));
    }

    public void setVerticalAlignment(CoreVerticalAlignment value) {
        nativeSetVerticalAlignment(getHandle(), value.getValue());
    }

    public boolean equals(CoreTextSymbol other) {
        // This overloads rather than overrides Object.equals, so it is chosen only when the
        // argument's static type is CoreTextSymbol. A null argument is sent as handle zero, and
        // the comparison itself happens in native code.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Every native method is static and takes the symbol handle explicitly as its first argument,
     * so the Java object holds no state beyond that handle.
     */
    private static native long nativeCreate();

    private static native long nativeCreateWith(String text, long color, float size, int horizontalAlignment, int verticalAlignment);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeGetBackgroundColor(long handle);

    private static native long nativeGetColor(long handle);

    private static native int nativeGetFontDecoration(long handle);

    /**
     * String getters return byte arrays so that decoding happens in Java as UTF-8, not through JNI
     * string conversion.
     */
    private static native byte[] nativeGetFontFamily(long handle);

    private static native int nativeGetFontStyle(long handle);

    private static native int nativeGetFontWeight(long handle);

    private static native long nativeGetHaloColor(long handle);

    private static native float nativeGetHaloWidth(long handle);

    private static native int nativeGetHorizontalAlignment(long handle);

    private static native boolean nativeGetKerningEnabled(long handle);

    private static native long nativeGetOutlineColor(long handle);

    private static native float nativeGetOutlineWidth(long handle);

    private static native float nativeGetSize(long handle);

    private static native byte[] nativeGetText(long handle);

    private static native int nativeGetVerticalAlignment(long handle);

    private static native void nativeSetBackgroundColor(long handle, long value);

    private static native void nativeSetColor(long handle, long value);

    private static native void nativeSetFontDecoration(long handle, int value);

    private static native void nativeSetFontFamily(long handle, String value);

    private static native void nativeSetFontStyle(long handle, int value);

    private static native void nativeSetFontWeight(long handle, int value);

    private static native void nativeSetHaloColor(long handle, long value);

    private static native void nativeSetHaloWidth(long handle, float value);

    private static native void nativeSetHorizontalAlignment(long handle, int value);

    private static native void nativeSetKerningEnabled(long handle, boolean value);

    private static native void nativeSetOutlineColor(long handle, long value);

    private static native void nativeSetOutlineWidth(long handle, float value);

    private static native void nativeSetSize(long handle, float value);

    private static native void nativeSetText(long handle, String value);

    private static native void nativeSetVerticalAlignment(long handle, int value);
}
