/*
 * Maps the two tiling schemes to fixed int codes, GEOGRAPHIC as 0 and WEBMERCATOR as 1; getValue
 * gives a constant's code and fromValue finds the constant for a code.
 */
package com.sytenix.internal.jni;

public enum CoreSceneViewTilingScheme {
    GEOGRAPHIC(0),
    WEBMERCATOR(1),
    ;

    private final int mValue;

    CoreSceneViewTilingScheme(int value) {
        mValue = value;
    }

    /**
     * Unknown codes throw, so fromValue(2) raises UnsupportedOperationException rather than
     * returning null.
     */
    public static CoreSceneViewTilingScheme fromValue(int value) {
        CoreSceneViewTilingScheme instance = null;
        for (CoreSceneViewTilingScheme e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneViewTilingScheme.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
