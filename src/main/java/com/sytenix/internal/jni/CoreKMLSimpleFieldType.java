/*
 * Lists the value types a KML simple field may hold, each tied to the integer code used across the
 * native boundary, running from BOOLEAN at 0 to STRING at 11.
 */
package com.sytenix.internal.jni;

public enum CoreKMLSimpleFieldType {

    BOOLEAN(0),
    INT16(1),
    UINT16(2),
    INT32(3),
    UINT32(4),
    INT64(5),
    UINT64(6),
    FLOAT32(7),
    FLOAT64(8),
    DATEONLY(9),
    DATE(10),
    STRING(11);

    /**
     * Scans the constants in order. For example, 8 returns FLOAT64, while 12 or any negative code
     * throws UnsupportedOperationException.
     */
    public static CoreKMLSimpleFieldType fromValue(int value) {
        for (CoreKMLSimpleFieldType result : values()) {
            if (value == result.getValue()) {
                return result;
            }
        }

        throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLSimpleFieldType.values()");
    }

    private CoreKMLSimpleFieldType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
