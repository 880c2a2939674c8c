/*
 * Maps scene layer data kinds to the integers exchanged with native code, converting both ways
 * through getValue and fromValue.
 */
package com.sytenix.internal.jni;

/**
 * Scene Layer Data Type
 */
public enum CoreSceneLayerDataType {

    UNKNOWN(0),
    SCENEOBJECT(1),
    POINT(2),
    INTEGRATEDMESH(3);

    private final int mValue;

    private CoreSceneLayerDataType(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan of values(): 3 gives INTEGRATEDMESH, while 4 or -1 throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreSceneLayerDataType fromValue(int value) {
        CoreSceneLayerDataType enumValue = null;
        for (CoreSceneLayerDataType item : CoreSceneLayerDataType.values()) {
            if (value == item.getValue()) {
                enumValue = item;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneLayerDataType.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
