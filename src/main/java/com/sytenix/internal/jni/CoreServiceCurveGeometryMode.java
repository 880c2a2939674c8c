/*
 * Maps the ways a service handles curve geometries to the integer codes exchanged with native
 * code.
 */
package com.sytenix.internal.jni;

/**
 * Specifies how curve geometries are handled by a service.
 */
public enum CoreServiceCurveGeometryMode {
    DENSIFYCURVES(0), TRUECURVECLIENT(2);

    private final int mValue;

    CoreServiceCurveGeometryMode(int value)
    {
        mValue = value;
    }

    /**
     * Searches the constants linearly: fromValue(2) returns TRUECURVECLIENT, while 1 matches no
     * constant and throws UnsupportedOperationException.
     */
    public static CoreServiceCurveGeometryMode fromValue(int value)
    {
        CoreServiceCurveGeometryMode ret = null;

        for(CoreServiceCurveGeometryMode val : CoreServiceCurveGeometryMode.values()) {
            if (value == val.mValue) {
                ret = val;
                break;
            }
        }

        if (null == ret) throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceCurveGeometryMode.values()");

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
