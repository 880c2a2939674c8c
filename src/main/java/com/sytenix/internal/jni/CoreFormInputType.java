/*
 * Lists form input kinds by the int codes that native code reports, and maps a code back to its
 * constant. CoreFormInput.createFromHandle switches on the result.
 */
package com.sytenix.internal.jni;

public enum CoreFormInputType {
    /**
     * The only negative code, -1, still gets its own wrapper in CoreFormInput.createFromHandle.
     */
    UNSUPPORTEDFORMINPUT(-1),
    BARCODESCANNERFORMINPUT(0),
    COMBOBOXFORMINPUT(1),
    DATETIMEPICKERFORMINPUT(2),
    RADIOBUTTONSFORMINPUT(3),
    SWITCHFORMINPUT(4),
    TEXTAREAFORMINPUT(5),
    TEXTBOXFORMINPUT(6);

    private int mValue;

    CoreFormInputType(int value) {
        mValue = value;
    }

    public static CoreFormInputType fromValue(int value) {
        CoreFormInputType retval = null;
        for (CoreFormInputType val : values()) {
            if (value == val.mValue) {
                retval = val;
                break;
            }
        }
        // Codes outside -1 to 6 throw here, so callers never receive null.
        if (retval == null) throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreFormInputType.values()");
        return retval;
    }

    public int getValue() {
        return mValue;
    }
}
