/*
 * Wraps a native text box form input, reading its minimum and maximum lengths from native code
 * through the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreTextBoxFormInput extends CoreFormInput {
    /**
     * Returns null for a zero handle; otherwise an empty wrapper from the private constructor
     * takes the given handle.
     */
    public static CoreTextBoxFormInput createCoreTextBoxFormInputFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTextBoxFormInput c = new CoreTextBoxFormInput();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------

    private CoreTextBoxFormInput() {
    }

    //--------------------------------------------------------------------------

    public long getMaxLength() {
        return nativeGetMaxLength(getHandle());
    }

    public long getMinLength() {
        return nativeGetMinLength(getHandle());
    }

    //--------------------------------------------------------------------------

    private static native long nativeGetMaxLength(long handle);

    private static native long nativeGetMinLength(long handle);
}
