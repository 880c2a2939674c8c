/*
 * Numbers seven sensor kinds 0 through 6 in declaration order; getValue returns a constant's code
 * and fromValue finds the constant for a code.
 */
package com.sytenix.internal.jni;

public enum CoreSensorType {
    GPS(0),
    IBEACON(1),
    MAGNETOMETER(2),
    ACCELEROMETER(3),
    GYROSCOPE(4),
    WIFI(5),
    APPLEIPS(6),
    ;

    private final int mValue;

    CoreSensorType(int value) {
        mValue = value;
    }

    /**
     * Linear scan; for example 5 gives WIFI, while 7 or -1 throws UnsupportedOperationException.
     */
    public static CoreSensorType fromValue(int value) {
        CoreSensorType instance = null;
        for (CoreSensorType e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSensorType.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
