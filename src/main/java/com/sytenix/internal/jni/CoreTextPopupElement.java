package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTextPopupElement extends CorePopupElement {

    /**
     * Adopts an existing native handle, or returns null when it is 0. Any handle the new object
     * already holds is destroyed first so that it is not leaked.
     */
    public static CoreTextPopupElement createCoreTextPopupElementFromHandle(long handle) {
        if (handle != 0) {
            CoreTextPopupElement obj = new CoreTextPopupElement();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    private CoreTextPopupElement() { }

    /**
     * Initializes a new Text Popup Element with a given text.
     *
     * @param text The text of the popup element
     */
    public CoreTextPopupElement(String text) {
        mHandle = nativeCreateWithText(text);
    }

    /**
     * Returns the text this element represents
     */
    public String getText() {
        // The native text comes back as UTF-8 bytes. Null bytes give null, not an empty string.
        byte[] bytes = nativeGetText(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     *  Modifies the text in this element.
     */
    public void setText(String text) {
        nativeSetText(getHandle(), text);
    }

    private static native long nativeCreateWithText(String text);
    private static native byte[] nativeGetText(long handle);
    private static native void nativeSetText(long handle, String text);
}
