package com.sytenix.internal.jni;

/**
 * Modes that define how a feature table requests and displays features in a feature layer.
 */
public enum CoreFeatureRequestMode {

    /**
     * The mode has not been specified.
     */
    UNDEFINED(0),

    /**
     * Feature layers will cache features on interaction.
     */
    ONINTERACTIONCACHE(1),

    /**
     * Feature layers will issue a feature request for every interaction.
     */
    ONINTERACTIONNOCACHE(2),

    /**
     * Feature layers will cache features that are populated manually.
     */
    MANUALCACHE(3);

    private final int mValue;

    CoreFeatureRequestMode(int value) {
        mValue = value;
    }
    /**
     * Looks up the constant whose native value matches, by a linear search over values(). A value
     * with no constant, such as 4, throws UnsupportedOperationException instead of returning null.
     */
    public static CoreFeatureRequestMode fromValue(int value) {
        CoreFeatureRequestMode valueObject = null;

        for (CoreFeatureRequestMode curr : CoreFeatureRequestMode.values()) {
            if (value == curr.getValue()) {
                valueObject = curr;
                break;
            }
        }

        if (valueObject == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureRequestMode.values()");
        }

        return valueObject;
    }

    public int getValue() {
        return mValue;
    }

}
