/*
 * Maps the integer codes that native code returns for a layer's service kind to enum constants and
 * back, with -1 for UNKNOWN and 0 to 4 for the defined kinds.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISFeatureLayerInfoServiceType  {
    UNKNOWN(-1),
    LAYER(0),
    TABLE(1),
    GROUPLAYER(2),
    ANNOTATIONLAYER(3),
    DIMENSIONLAYER(4);

    private final int mValue;

    CoreArcGISFeatureLayerInfoServiceType(int value) {
        this.mValue = value;
    }

    /**
     * Searches values() linearly for a matching code. An unmatched code such as 5 throws
     * UnsupportedOperationException; it does not fall back to UNKNOWN, which only matches -1.
     */
    public static CoreArcGISFeatureLayerInfoServiceType fromValue(int value) {
        CoreArcGISFeatureLayerInfoServiceType coreArcGISFeatureLayerInfoServiceType = null;
        for (CoreArcGISFeatureLayerInfoServiceType v : values()) {
            if (value == v.mValue) {
                coreArcGISFeatureLayerInfoServiceType = v;
                break;
            }
        }

        if (coreArcGISFeatureLayerInfoServiceType == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISFeatureLayerInfoServiceType.values()");
        }

        return coreArcGISFeatureLayerInfoServiceType;
    }

    public int getValue() {
        return mValue;
    }
}
