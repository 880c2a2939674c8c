package com.sytenix.internal.jni;

/**
 * Maps the integer table-type codes used by native code to constants and back, with -1 as UNKNOWN.
 */
public enum CoreFeatureTableType {

    UNKNOWN(-1),
    FEATURETABLE(0),
    SERVICEFEATURETABLE(1),
    GEODATABASEFEATURETABLE(2),
    FEATURECOLLECTIONTABLE(3),
    SHAPEFILEFEATURETABLE(4),
    GEOPACKAGEFEATURETABLE(5),
    WFSFEATURETABLE(6),
    OGCFEATURECOLLECTIONTABLE(7);

    private final int mValue;

    CoreFeatureTableType (int value) {
        mValue = value;
    }

    /**
     * Linear search over all constants; for example 5 returns GEOPACKAGEFEATURETABLE, while a code
     * with no constant such as 8 throws UnsupportedOperationException instead of returning null or
     * UNKNOWN.
     */
    public static CoreFeatureTableType fromValue(int value) {
        CoreFeatureTableType enumValue = null;
        for (CoreFeatureTableType currentEnumValue : CoreFeatureTableType.values()) {
            if (value == currentEnumValue.mValue) {
                enumValue = currentEnumValue;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureTableType.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return this.mValue;
    }
}
