/*
 * Maps the integer codes passed to and from native code onto feature object types. getValue
 * returns a constant's code, and fromValue searches values() for a matching code.
 */
package com.sytenix.internal.jni;

///
/// The object types of features.
///
public enum CoreFeatureObjectType {

    UNKNOWN(-1),
    ARCGISFEATURE(0),
    FEATURE(1);

    /**
     * @exclude
     */
    private final int mValue;

    CoreFeatureObjectType(int value){
        mValue = value;
    }

    /**
     * @exclude
     */
    public static CoreFeatureObjectType fromValue(int value) {
        CoreFeatureObjectType instance = null;
        for (CoreFeatureObjectType item : CoreFeatureObjectType.values()) {
            if (value == item.mValue) {
                instance = item;
                break;
            }
        }
        // UNKNOWN is a real constant with code -1, so fromValue(-1) returns it. A code outside
        // -1..1, such as 5, ends here with an exception.
        if (instance == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureObjectType.values()");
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
