package com.sytenix.internal.jni;

/**
 * Integer codes shared with native code. Known types start at 1, so 0 has no constant and
 * fromValue(0) throws. UNKNOWN is -1.
 */
public enum CoreCameraControllerType {

    // Unknown camera controller type.
    UNKNOWN(-1),

    // Globe camera controller.
    GLOBECAMERACONTROLLER(1),

    // Orbit GeoElement camera controller.
    ORBITGEOELEMENTCAMERACONTROLLER(2),

    // Orbit location camera controller.
    ORBITLOCATIONCAMERACONTROLLER(3),

    // Transformation matrix camera controller.
    TRANSFORMATIONMATRIXCAMERACONTROLLER(4),
    ;

    private final int mValue;

    CoreCameraControllerType(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). An unmatched code throws rather than returning null, which
     * keeps createFromHandle from switching on null.
     */
    public static CoreCameraControllerType fromValue(int value) {
        CoreCameraControllerType swigEnum = null;
        for (CoreCameraControllerType e : CoreCameraControllerType.values()) {
            if (value == e.getValue()) {
                swigEnum = e;
                break;
            }
        }
        if (null == swigEnum) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreCameraControllerType.values()");
        }
        // Return that enum.
        return swigEnum;
    }

    public int getValue() {
        return mValue;
    }
}
