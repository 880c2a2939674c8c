/*
 * Maps native integer codes to NMEA accuracy types. getValue returns a constant's code, and
 * fromValue scans the constants to turn a code back: 2 gives GGA, while 3 throws
 * UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreNMEAAccuracyType {
    GST (0x0), 
    GSA (0x1), 
    GGA (0x2);


    private final int mValue;

    CoreNMEAAccuracyType(int value) {
        mValue = value;
    }

    public static CoreNMEAAccuracyType fromValue(int value) {
        CoreNMEAAccuracyType result = null;
        CoreNMEAAccuracyType[] values = CoreNMEAAccuracyType.values();
        for (CoreNMEAAccuracyType obj : values) {
            if (value == obj.mValue) {
                result = obj; 
                break;
            }
        }

        if (result == null) {
            throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreNMEAAccuracyType.values()");
        } 
        return result;
    }

    public int getValue() {
        return mValue;
    }
}
