/*
 * Two-value option exchanged with native code as an int code, with fromValue turning a code back
 * into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreFormInputNoValueOption {
    SHOW(0),
    HIDE(1);

    private int mValue;

    CoreFormInputNoValueOption(int value) {
        mValue = value;
    }

    public static CoreFormInputNoValueOption fromValue(int value) {
        CoreFormInputNoValueOption retval = null;
        for (CoreFormInputNoValueOption val : values()) {
            // Linear scan over values(). Example: fromValue(1) returns HIDE, and any code other
            // than 0 or 1 throws UnsupportedOperationException.
            if (value == val.mValue) {
                retval = val;
                break;
            }
        }
        if (retval == null) throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreFormInputNoValueOption.values()");
        return retval;
    }

    public int getValue() {
        return mValue;
    }
}
