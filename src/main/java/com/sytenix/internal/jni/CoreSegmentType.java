/*
 * Maps segment kinds to the int codes CoreSegment reads from native: UNKNOWN is -1 and the three
 * concrete kinds are 1 to 3.
 */
package com.sytenix.internal.jni;

public enum CoreSegmentType {
    UNKNOWN(-1),
    LINESEGMENT(1),
    CUBICBEZIERSEGMENT(2),
    ELLIPTICARCSEGMENT(3),
    ;

    private final int mValue;

    CoreSegmentType(int value) {
        mValue = value;
    }

    /**
     * Code 0 is not listed, so fromValue(0) throws UnsupportedOperationException.
     */
    public static CoreSegmentType fromValue(int value) {
        CoreSegmentType instance = null;
        for (CoreSegmentType e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSegmentType.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
