/*
 * Maps the integer field-type codes exchanged with native code to enum constants and back:
 * getValue gives the code sent to native calls, and fromValue turns a returned code into its
 * constant.
 */
package com.sytenix.internal.jni;

/**
 * Enumeration of the native database field types.
 */
public enum CoreFieldType {

    /**
     * The field type is not known.
     */
    UNKNOWN(-1),

    INT16(0),

    INT32(1),

    INT64(2),

    GUID(3),

    FLOAT32(4),

    FLOAT64(5),

    DATE(6),

    TEXT(7),

    OID(8),

    GLOBALID(9),

    BLOB(10),

    GEOMETRY(11),

    RASTER(12),

    XML(13),

    DATEONLY(14),

    TIMEONLY(15),

    TIMESTAMPOFFSET(16);

    private final int mValue;

    private CoreFieldType(int value) {
        this.mValue = value;
    }

    /**
     * Scans values() in order for the first constant whose code matches, e.g. 7 gives TEXT and -1
     * gives UNKNOWN.
     */
    public static CoreFieldType fromValue(int value) {
        CoreFieldType foundEnum = null;
        for (CoreFieldType enumPair : values()) {
            if (value == enumPair.mValue) {
                foundEnum = enumPair;
                break;
            }
        }
        // A code with no constant, such as 17, throws instead of returning null.
        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFieldType.values()");
        }
        return foundEnum;
    }

    public int getValue() {
        return mValue;
    }
}
