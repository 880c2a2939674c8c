/*
 * Converts between integer codes and the two constants: fromValue scans the constants for a
 * matching code and getValue returns the stored one.
 */
package com.sytenix.internal.jni;

public enum CoreGraphicsHardwareResources {
    RECYCLE(0),
    SAVE(1);

    private final int mValue;

    private CoreGraphicsHardwareResources(int value) {
        mValue = value;
    }

    public static CoreGraphicsHardwareResources fromValue(int value) {
        CoreGraphicsHardwareResources enumObj = null;
        // Linear scan over values(); fromValue(1) skips RECYCLE, matches SAVE and breaks.
        for (CoreGraphicsHardwareResources x : CoreGraphicsHardwareResources.values()) {
            if (value == x.mValue) {
                enumObj = x;
                break;
            }
        }

        // Codes with no constant, such as 2 or -1, throw instead of returning null.
        if (enumObj == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGraphicsHardwareResources.values()");
        } else {
            return enumObj;
        }
    }

    public int getValue() {
        return mValue;
    }
}
