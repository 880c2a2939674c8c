/*
 * Lists the linear-unit codes that CoreLinearUnit exchanges with native code. The codes are not
 * contiguous, so ordinal() must not be used in place of getValue().
 */
package com.sytenix.internal.jni;

// The possible values on enum CoreLinearUnitId
public enum CoreLinearUnitId {
    OTHER(0),
    MILLIMETERS(1025),
    CENTIMETERS(1033),
    METERS(9001),
    FEET(9002),
    NAUTICALMILES(9030),
    KILOMETERS(9036),
    MILES(9093),
    YARDS(9096),
    INCHES(109008);

    private final int mValue;

    CoreLinearUnitId(int value) {
        mValue = value;
    }

    /**
     * Finds a constant by its code. For example, fromValue(9002) gives FEET, while a code such as
     * 9003 matches nothing and throws UnsupportedOperationException.
     */
    public static CoreLinearUnitId fromValue(int value) {
        CoreLinearUnitId ret = null;
        for (CoreLinearUnitId e : CoreLinearUnitId.values()) {
            if (value == e.getValue()) {
                ret = e;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLinearUnitId.values()");
        }
        return ret;
    }

    public int getValue() {
        return mValue;
    }

}
