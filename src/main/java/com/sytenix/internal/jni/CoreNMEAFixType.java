/*
 * Maps native integer codes 0 through 8 to NMEA fix types. getValue returns a constant's code, and
 * fromValue scans every constant for a match, so 4 gives RTK, while any code outside 0 to 8, such
 * as 9, throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreNMEAFixType {
    INVALID (0x0), 
    STANDARD (0x1), 
    DGPS (0x2), 
    PPS (0x3), 
    RTK (0x4), 
    FRTK (0x5), 
    ESTIMATED (0x6), 
    MANUAL (0x7), 
    SIMULATION (0x8);


    private final int mValue;

    CoreNMEAFixType(int value) {
        mValue = value;
    }

    public static CoreNMEAFixType fromValue(int value) {
        CoreNMEAFixType result = null;
        CoreNMEAFixType[] values = CoreNMEAFixType.values();
        for (CoreNMEAFixType obj : values) {
            if (value == obj.mValue) {
                result = obj; 
                break;
            }
        }

        if (result == null) {
            throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreNMEAFixType.values()");
        } 
        return result;
    }

    public int getValue() {
        return mValue;
    }
}
