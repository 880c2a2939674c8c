/*
 * Maps native integer codes 0 through 6 to GNSS systems. getValue returns each constant's code,
 * and fromValue scans the constants linearly, so 3 gives GALILEO, while 7 or any unlisted code
 * throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreNMEAGNSSSystem {
    UNKNOWN (0x0), 
    GPS (0x1), 
    GLONASS (0x2), 
    GALILEO (0x3), 
    BDS (0x4), 
    QZSS (0x5), 
    NAVIC (0x6);


    private final int mValue;

    CoreNMEAGNSSSystem(int value) {
        mValue = value;
    }

    public static CoreNMEAGNSSSystem fromValue(int value) {
        CoreNMEAGNSSSystem result = null;
        CoreNMEAGNSSSystem[] values = CoreNMEAGNSSSystem.values();
        for (CoreNMEAGNSSSystem obj : values) {
            if (value == obj.mValue) {
                result = obj; 
                break;
            }
        }

        if (result == null) {
            throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreNMEAGNSSSystem.values()");
        } 
        return result;
    }

    public int getValue() {
        return mValue;
    }
}
