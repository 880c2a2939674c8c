/*
 * Converts between the single feature reduction type and the integer code used by native calls.
 * fromValue scans values() and throws UnsupportedOperationException for codes it does not hold.
 */
package com.sytenix.internal.jni;

///
///  Feature reduction type.
///
public enum CoreFeatureReductionType {

    CLUSTERINGFEATUREREDUCTION(1);

    /**
     * @exclude
     */
    private final int mValue;

    CoreFeatureReductionType(int value){
        mValue = value;
    }

    /**
     * @exclude
     */
    public static CoreFeatureReductionType fromValue(int value) {
        CoreFeatureReductionType instance = null;
        for (CoreFeatureReductionType item : CoreFeatureReductionType.values()) {
            if (value == item.mValue) {
                instance = item;
                break;
            }
        }
        // Code 1 is the only one defined, so fromValue(0) throws here. In
        // CoreFeatureReduction.createFromHandle, that happens before its switch is reached.
        if (instance == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureReductionType.values()");
        }
        return instance;
    }

    /**
     * @exclude
     */
    public int getValue() {
        return mValue;
    }
}
