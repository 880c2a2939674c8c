/*
 * Text format choice exchanged with native code as an int code: 0 for plain text, 1 for Markdown.
 */
package com.sytenix.internal.jni;

public enum CoreFormTextFormat {
    PLAINTEXT(0),
    MARKDOWN(1);

    private int mValue;

    CoreFormTextFormat(int value) {
        mValue = value;
    }

    public static CoreFormTextFormat fromValue(int value) {
        CoreFormTextFormat retval = null;
        for (CoreFormTextFormat val : values()) {
            if (value == val.mValue) {
                retval = val;
                break;
            }
        }
        // An unmatched code, for example 2, throws instead of returning null.
        if (retval == null) throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreFormTextFormat.values()");
        return retval;
    }

    public int getValue() {
        return mValue;
    }
}
