/*
 * Wraps a native text area form input and exposes its minimum and maximum lengths, each read from
 * native code through the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreTextAreaFormInput extends CoreFormInput {
    /**
     * A zero handle gives null; otherwise a new wrapper from the private constructor adopts the
     * handle.
     */
    public static CoreTextAreaFormInput createCoreTextAreaFormInputFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTextAreaFormInput c = new CoreTextAreaFormInput();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------

    private CoreTextAreaFormInput() {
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
