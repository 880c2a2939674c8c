/*
 * Read-only wrapper for a native radio-buttons form input. Its constructor is private, so it can
 * only be obtained through the handle factory. Its getters return the coded values as a CoreArray,
 * the no-value label as a decoded string and the no-value option as an enum.
 */
package com.sytenix.internal.jni;

public class CoreRadioButtonsFormInput extends CoreFormInput {

    /**
     * Returns null for handle 0; otherwise it destroys any handle already present on the new
     * instance and adopts the given one.
     */
    public static CoreRadioButtonsFormInput createCoreRadioButtonsFormInputFromHandle(long handle) {
        if (handle != 0) {
            CoreRadioButtonsFormInput ret = new CoreRadioButtonsFormInput();
            if (ret.mHandle != 0) {
                CoreRadioButtonsFormInput.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    public CoreArray getCodedValues() {
        return CoreArray.createFromHandle(nativeGetCodedValues(getHandle()));
    }

    public String getNoValueLabel() {
        // The label arrives as UTF-8 bytes; a null buffer gives a null string.
        byte[] buffer = nativeGetNoValueLabel(getHandle());
        if (buffer != null) {
            return new String(buffer, java.nio.charset.StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    public CoreFormInputNoValueOption getNoValueOption() {
        return CoreFormInputNoValueOption.fromValue(nativeGetNoValueOption(getHandle()));
    }

    private CoreRadioButtonsFormInput() {
    }

	// native methods

    private static native long nativeGetCodedValues(long handle);

    private static native byte[] nativeGetNoValueLabel(long handle);

    private static native int nativeGetNoValueOption(long handle);

}
