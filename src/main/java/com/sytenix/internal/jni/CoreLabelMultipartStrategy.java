/*
 * Maps the five multipart strategy constants to the ints 0 to 4 used in native calls. fromValue
 * scans values() and throws UnsupportedOperationException when no constant matches; for example, 4
 * yields LABELPERSEGMENT and -1 throws. getValue returns the int that setters send to native code.
 */
package com.sytenix.internal.jni;

public enum CoreLabelMultipartStrategy {
    AUTOMATIC(0),
    LABELLARGEST(1),
    LABELPERFEATURE(2),
    LABELPERPART(3),
    LABELPERSEGMENT(4);

    private final int mValue;

    CoreLabelMultipartStrategy(int value) {
        mValue = value;
    }

    public static CoreLabelMultipartStrategy fromValue(int rawValue) {
        CoreLabelMultipartStrategy[] values = CoreLabelMultipartStrategy.values();
        CoreLabelMultipartStrategy match = null;
        for (CoreLabelMultipartStrategy value : values) {
            if (rawValue == value.mValue) {
                match = value;
                break;
            }
        }

        if (match != null) {
            return match;
        } else {
            throw new java.lang.UnsupportedOperationException("Value " + rawValue + " not found in CoreLabelMultipartStrategy.values()");
        }
    }

    public int getValue() {
        return mValue;
    }
}
