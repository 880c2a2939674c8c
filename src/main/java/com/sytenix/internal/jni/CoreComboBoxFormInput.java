/*
 * Form input subtype for a combo box that reads three values from native code: the coded values as
 * a CoreArray, the label shown when there is no value, and the no-value option as an enum
 * constant.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreComboBoxFormInput extends CoreFormInput {
    /**
     * A 0 handle gives null; any other handle is adopted by a new wrapper of this subtype.
     */
    public static CoreComboBoxFormInput createCoreComboBoxFormInputFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreComboBoxFormInput instance = new CoreComboBoxFormInput();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreComboBoxFormInput() {
    }

    public CoreArray getCodedValues() {
        return CoreArray.createFromHandle(nativeGetCodedValues(getHandle()));
    }

    private static native long nativeGetCodedValues(long handle);

    public String getNoValueLabel() {
        // The label arrives as UTF-8 bytes, and a null array gives a null label.
        byte[] u8Str = nativeGetNoValueLabel(getHandle());
        return u8Str != null ? new String(u8Str, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetNoValueLabel(long handle);

    public CoreFormInputNoValueOption getNoValueOption() {
        return CoreFormInputNoValueOption.fromValue(nativeGetNoValueOption(getHandle()));
    }

    private static native int nativeGetNoValueOption(long handle);
}
