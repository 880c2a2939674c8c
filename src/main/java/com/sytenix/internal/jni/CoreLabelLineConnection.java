/*
 * Maps the line connection constants to the ints 0 to 3 used in native calls. fromValue scans
 * values() and throws UnsupportedOperationException on a miss; for example, 2 yields NONE and 4
 * throws. getValue returns the int that setters send to native code.
 */
package com.sytenix.internal.jni;

public enum CoreLabelLineConnection {
    AUTOMATIC(0),
    MINIMIZELABELS(1),
    NONE(2),
    UNAMBIGUOUSLABELS(3);

    private final int mValue;

    CoreLabelLineConnection(int value) {
        mValue = value;
    }

    public static CoreLabelLineConnection fromValue(int rawValue) {
        CoreLabelLineConnection[] values = CoreLabelLineConnection.values();
        CoreLabelLineConnection match = null;
        for (CoreLabelLineConnection value : values) {
            if (rawValue == value.mValue) {
                match = value;
                break;
            }
        }

        if (match != null) {
            return match;
        } else {
            throw new java.lang.UnsupportedOperationException("Value " + rawValue + " not found in CoreLabelLineConnection.values()");
        }
    }

    public int getValue() {
        return mValue;
    }
}
